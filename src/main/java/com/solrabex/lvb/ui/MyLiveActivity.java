/*
 * Shows the anchor's rooms from "/lvb/roomList" with roomType 30 and reqPath 20, ten a page. The
 * first page builds a fresh adapter; later pages are asked for by a page number worked out from
 * the rows already shown. A publisher result carrying a room id sends "/lvb/stopLive" for that
 * room. Every request clears the shared requestParams before filling it, so no key from an earlier
 * request goes along.
 */
package com.solrabex.lvb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DateUtils;
import com.eldero.mall.util.StringUtils2;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.model.RoomListResponse;
import com.solrabex.lvb.ui.view.LiveHeader;
import com.solrabex.lvb.ui.view.LiveRoomFooterView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The anchor's own rooms (reqPath 20), ten a page. A room not ended opens the publisher for a
 * result; when the publisher comes back with the room, its live is stopped on the server and the
 * list reloads. An ended room opens the player (replay).
 */
public class MyLiveActivity extends LiveBaseActivity {

    /**
     * Used both as the pageSize sent and as the divisor that turns the row count into the next
     * page number.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Matched in onActivityResult; any other request code is ignored there.
     */
    static final int REQUEST_PUBLISH = 100;

    RecyclerView recyclerView;
    RelativeLayout noDataLayout;
    CoolRefreshView refreshView;

    MyLiveAdapter adapter;
    /** The loading dialog shows for the first load, not for a pull. */
    boolean loadingEnabled = true;

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setPullHeader(new LiveHeader());
        refreshView.a(new MyLiveRefreshListener(this));
        findViewById(R.id.my_live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first page loads as soon as the views are bound.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_live_activity;
    }

    /** Requests go through the request manager, so no OkGo response comes here. */
    @Override
    public void onEventReceived(String response, String key) {
    }

    /** The first page of the anchor's rooms. */
    void loadData() {
        requestParams.clear();
        requestParams.put("custId", SessionManager.getInstance().getCustId(this));
        requestParams.put("roomType", 30);
        requestParams.put("reqPath", 20);
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", PAGE_SIZE);
        // The success callback hands the raw response string straight to showFirstPage.
        requestManager.postRequestShowError("/lvb/roomList", requestParams, false,
                new MyLiveReloadListener(this),
                new RequestManager.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        showFirstPage(response);
                    }
                },
                new MyLiveRefreshErrorListener(this));
    }

    /**
     * Parses a first-page response and puts a new adapter in place of any earlier one, which drops
     * every page appended by loadMore.
     */
    void showFirstPage(String response) {
        // The dialog and the pull spinner are stopped before parsing, so they end on every outcome
        // below, even a failed one.
        hideLoadingDialog();
        refreshView.setRefreshing(false);
        loadingEnabled = false;
        pageStateManager.showContent();
        RoomListResponse result = JsonParser.fromJson(response, RoomListResponse.class);
        if (result == null) {
            onLoadFailed();
            return;
        }
        // A server error only toasts its message: the list shown before, if any, stays.
        if (result.rtnCode != 0) {
            showToast(result.rtnMsg);
            return;
        }
        // An empty or absent room list shows the no-data layout and keeps the old adapter.
        if (!CommonUtils.isNotEmpty(result.roomList)) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        adapter = new MyLiveAdapter(result.roomList);
        adapter.a(new LiveRoomFooterView());
        adapter.setOnLoadMoreListener(new MyLiveLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
        // For example, 7 rooms with totalQty 7 gives 7 >= 7, so the list counts as complete after
        // one page.
        if (adapter.getData().size() >= result.totalQty) {
            // Everything is shown: no load-more row.
            adapter.a(true);
        }
    }

    /** The page after the rooms shown. */
    void loadMore() {
        requestParams.clear();
        requestParams.put("custId", SessionManager.getInstance().getCustId(this));
        requestParams.put("roomType", 30);
        requestParams.put("reqPath", 20);
        // Integer division gives the next page: 10 rows shown gives 10 / 10 + 1 = 2, and 20 rows
        // gives page 3.
        requestParams.put("pageNo", adapter.getData().size() / PAGE_SIZE + 1);
        requestParams.put("pageSize", PAGE_SIZE);
        requestManager.postRequestShowError("/lvb/roomList", requestParams, false,
                new MyLiveEmptyListener(this),
                new MyLiveListResponseListener(this),
                new MyLiveErrorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens unless the request code, RESULT_OK and a non-null intent all match.
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK && data != null) {
            String roomId = data.getStringExtra("room_id");
            // A null or empty room id sends no request.
            if (!StringUtils2.isEmpty(roomId)) {
                // The publisher has stopped streaming: the live ends, then the list reloads.
                requestParams.clear();
                requestParams.put("custId", SessionManager.getInstance().getCustId(this));
                requestParams.put("roomId", roomId);
                requestManager.postRequestShowError("/lvb/stopLive", requestParams, false,
                        new MyLiveEmptyListener(this),
                        new MyLiveResponseListener(this),
                        new MyLiveIgnoreErrorListener(this));
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // The page goes back to its content view before the failure toast, so it is not left on a
        // loading or error state.
        pageStateManager.showContent();
        showToastResId(R.string.live_load_fail);
    }

    class MyLiveAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {
        /**
         * The outer activity, used as Picasso's context for the covers.
         */
        final MyLiveActivity activity = MyLiveActivity.this;

        MyLiveAdapter(List<LiveRoom> rooms) {
            super(R.layout.live_list_item, rooms);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveRoom room) {
            helper.setText(R.id.item_title, room.roomTitle);
            TextView title = helper.getView(R.id.item_title);
            ImageView cover = helper.getView(R.id.item_img);
            // The cover is resized to the screen width by 224 dp and center-cropped; the same
            // placeholder shows while loading and on error.
            Picasso.with(activity).load(room.coverUrl)
                    .resize(AppConfig.screenWidth, CommonUtils.dipToPx(224f))
                    .centerCrop()
                    .placeholder(R.drawable.default_bg_640x250)
                    .error(R.drawable.default_bg_640x250)
                    .into(cover);
            // As in the room list: coming rooms show the start time, live and ended ones the views.
            int status = room.roomStatus == null ? 0 : room.roomStatus;
            // Statuses 10 and 40 both show the start time, reformatted to month, day, hour and
            // minute.
            if (status == 10 || status == 40) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_foreshow, 0, 0, 0);
                helper.setVisible(R.id.item_num, false);
                helper.setVisible(R.id.item_time, true);
                helper.setText(R.id.item_time, DateUtils.reformatDateTime(room.stime, "MM月dd日 HH:mm"));
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(
                        status == 20 ? R.drawable.conten_liveing : R.drawable.live_look_back, 0, 0, 0);
                helper.setVisible(R.id.item_time, false);
                helper.setVisible(R.id.item_num, true);
                helper.setText(R.id.item_num, room.lvbPv);
            }
            // The spacer shows under each row except the last: with 3 rooms, the third has index
            // 2, which equals size - 1, so its spacer is hidden.
            helper.setVisible(R.id.item_space, getData().indexOf(room) != getData().size() - 1);
            // A new click listener bound to this row's room is set on each bind, so a recycled
            // view always opens the room it now shows.
            helper.getConvertView().setOnClickListener(new MyLiveItemClickListener(this, room));
        }
    }
}
