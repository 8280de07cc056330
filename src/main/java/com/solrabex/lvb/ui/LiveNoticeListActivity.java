/*
 * Shows the live notice list. onCreate binds the views, installs the pull header and a refresh
 * listener, then loads page one. loadData and loadMore both refill the inherited requestParams.
 * They differ only in pageNo and in the three callback objects handed to
 * requestManager.postRequestShowError. NoticeAdapter draws each LiveRoom with its cover, its start
 * time or started state, its title and anchor, and a divider; a tap on a row goes to
 * RoomNoticeClickListener.
 */
package com.solrabex.lvb.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DateUtils;
import com.eldero.mall.util.StringUtils2;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.ui.view.LiveHeader;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * All live notices (rooms not yet live, roomType 10), ten a page, with pull-to-refresh and
 * load-more; a notice opens its room.
 */
public class LiveNoticeListActivity extends LiveBaseActivity {

    /**
     * Serves both as the pageSize sent to the server and as the divisor that turns the count on
     * screen into the next pageNo.
     */
    static final int PAGE_SIZE = 10;

    RecyclerView recyclerView;
    CoolRefreshView refreshView;

    NoticeAdapter adapter;
    List<LiveRoom> roomList;

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        // Binding has to come first, because the next lines dereference recyclerView and
        // refreshView.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setPullHeader(new LiveHeader());
        refreshView.a(new com.shizhefei.view.coolrefreshview.i() {
            @Override
            public void a(CoolRefreshView view) {
                // A pull requests page one again through loadData.
                loadData();
            }
        });
        findViewById(R.id.live_notice_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load runs at once, without waiting for a pull.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_notice_list_activity;
    }

    /** Requests go through the request manager, so no OkGo response comes here. */
    @Override
    public void onEventReceived(String response, String key) {
    }

    /** The first page. */
    void loadData() {
        // requestParams is shared with loadMore, so it is cleared before refilling; otherwise keys
        // left from the last request would be sent as well.
        requestParams.clear();
        requestParams.put("custId", SessionManager.getInstance().getCustId(this));
        requestParams.put("roomType", 10);
        requestParams.put("reqPath", 10);
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", PAGE_SIZE);
        requestManager.postRequestShowError("/lvb/roomList", requestParams, false,
                new LiveNoticeListRefreshCallback(this),
                new LiveNoticeListResponseCallback(this),
                new LiveNoticeListErrorCallback(this));
    }

    /** The page after the notices shown, e.g. 10 shown asks for page 2. */
    void loadMore() {
        requestParams.clear();
        requestParams.put("custId", SessionManager.getInstance().getCustId(this));
        requestParams.put("roomType", 10);
        requestParams.put("reqPath", 10);
        // Integer division: 10 rows shown gives 10/10+1 = 2, and 20 gives 3; 15 rows shown also
        // gives 2.
        requestParams.put("pageNo", adapter.g().size() / PAGE_SIZE + 1);
        requestParams.put("pageSize", PAGE_SIZE);
        requestManager.postRequestShowError("/lvb/roomList", requestParams, false,
                new LiveNoticeListEmptyCallback(this),
                new LiveNoticeListMoreResponseCallback(this),
                new LiveNoticeListMoreErrorCallback(this));
    }

    void showLoading() {
        showLoadingDialog();
    }

    void hideLoading() {
        hideLoadingDialog();
        // Besides closing the dialog, this switches the page state to its content view.
        pageStateManager.showContent();
    }

    /** The list stays, so a pull tries again. */
    @Override
    public void onLoadFailed() {
        showToastResId(R.string.live_load_fail);
    }

    @Override
    public void onRequestFailed(String msg) {
        // An empty msg falls back to the generic load-failure text, so a toast is always shown.
        if (StringUtils2.isEmpty(msg)) {
            showToastResId(R.string.live_load_fail);
        } else {
            showToast(msg);
        }
    }

    class NoticeAdapter extends BaseQuickAdapter<LiveRoom, NoticeViewHolder> {

        NoticeAdapter(List<LiveRoom> rooms) {
            // Each row uses live_notice_list_item; the list passed in becomes the adapter's data.
            super(R.layout.live_notice_list_item, rooms);
        }

        @Override
        protected NoticeViewHolder createBaseViewHolder(View view) {
            // Rows use NoticeViewHolder so that convert can reach the holder's context for
            // Picasso.
            return new NoticeViewHolder(view);
        }

        @Override
        protected void convert(NoticeViewHolder holder, LiveRoom room) {
            ImageView cover = holder.getView(R.id.item_img);
            TextView time = holder.getView(R.id.item_time);
            // The cover is decoded at 92×58 dp in RGB_565, at two bytes a pixel, and
            // center-cropped; the same default image stands in while loading and on failure.
            Picasso.with(holder.context)
                    .load(room.coverUrl)
                    .config(Bitmap.Config.RGB_565)
                    .resize(CommonUtils.dipToPx(92.0F), CommonUtils.dipToPx(58.0F))
                    .centerCrop()
                    .placeholder(R.drawable.default_bg_640x250)
                    .error(R.drawable.default_bg_640x250)
                    .into(cover);
            // As in the room list's notice block: 40 (start time passed) in red, else the time.
            if (room.roomStatus != null && room.roomStatus == 40) {
                // The null check comes first because comparing a null Integer with 40 would unbox
                // it and throw NullPointerException.
                time.setText(R.string.live_start);
                time.setTextColor(Color.parseColor("#ff3954"));
            } else {
                // Any other status, including null, shows stime reformatted as month, day and time
                // in grey.
                time.setText(DateUtils.reformatDateTime(room.stime, "MM月dd日 HH:mm"));
                time.setTextColor(Color.parseColor("#999999"));
            }
            // The title and anchor fill format arguments of string resources. The divider below
            // hides only for the row whose first index in getData() is the last one, e.g. index 9
            // of 10 rows.
            holder.setText(R.id.item_title, getString(R.string.live_notice, room.roomTitle));
            holder.setText(R.id.item_anchor, getString(R.string.live_anchor, room.nickNm));
            // No divider under the last notice.
            holder.setVisible(R.id.item_line, getData().indexOf(room) != getData().size() - 1);
            // Each bind creates a new listener carrying this holder and this room.
            holder.getConvertView().setOnClickListener(new RoomNoticeClickListener(holder, room));
        }
    }

    class NoticeViewHolder extends BaseViewHolder {
        /**
         * A reference to the enclosing activity, kept on every holder.
         */
        final LiveNoticeListActivity activity = LiveNoticeListActivity.this;
        final Context context;

        NoticeViewHolder(View view) {
            super(view);
            context = view.getContext();
        }
    }
}
