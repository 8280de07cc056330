/*
 * Fragment listing live rooms. createView binds the views, sets the title (adding a back icon when
 * hosted by LiveListActivity), installs the pull-to-refresh header and listener, and then starts
 * the home and anchor requests. loadHomeData sends three requests: recommended rooms, then first
 * pages of room types 10 and 20. Each request has its own start, success and error callback
 * objects; the recommend callbacks set recommendStatus and bannerList and post message 0 to
 * uiHandler. showBanner, showNotice and showHeader pass a header view to listAdapter.a with 0, 1
 * or 2 when their lists are non-empty. openRoom starts the player when credentials are stored and
 * goes through login otherwise.
 */
package com.solrabex.lvb.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DateUtils;
import com.eldero.mall.util.StringUtils2;
import com.solrabex.lvb.logic.LiveListAdapter;
import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.ui.view.LiveBannerView;
import com.solrabex.lvb.ui.view.LiveHeader;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class LiveListFragment extends BaseFragment {


    LiveListAdapter listAdapter;
    @BindView(R.id.live_my_live_btn_img)
    ImageView myLiveBtn;

    @BindView(R.id.live_recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in onViewCreated and attached to recyclerView there.
     */
    private LinearLayoutManager layoutManager; 
    @BindView(R.id.live_list_rl)
    TextView bottomTitle;
    @BindView(R.id.refresh_view)
    CoolRefreshView refreshView;

    /**
     * bannerList receives the recommend response's room list. showBanner, showNotice and
     * showHeader each do nothing while their list is null or empty.
     */
    List<LiveRoom> bannerList;
    List<LiveRoom> noticeList;
    List<LiveRoom> headerList;




    /**
     * Request results are recorded here for the uiHandler message handler. For the recommend
     * request, 0 is the start value, 1 means loaded, 2 means a non-zero return code or an
     * unparsable body, and 3 means a network error.
     */
    int recommendStatus = 0;
    int roomListStatus = 0;
    int pageStatus = 0;
    /**
     * True from onCreate until the first onResume, so only the load started in createView calls
     * showLoading; later reloads such as a retry skip it.
     */
    private boolean firstLoad = true;

//-----------------生命周期---------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstLoad = true;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_live_list, container, false);
        ButterKnife.bind(this, rootView);

        titleBar.setTitleText(getString(R.string.xiang_live));

        // Only the LiveListActivity host gets a back icon here; other hosts get no action view
        // from this code.
        if (getActivity() instanceof LiveListActivity) {
            titleBar.setActionView(R.drawable.back_icon);
        }

        refreshView.setPullHeader(new LiveHeader());
        refreshView.a(new LiveListRefreshListener(this));

        // Both loads start as soon as the view is built, and their results arrive later through
        // the callback objects.
        loadHomeData();
        loadAnchorInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // From this point on, loadHomeData no longer calls showLoading.
        firstLoad = false;
    }

//    -------------------------提示框按钮点击----------------------------------

    @Override
    public void onDialogClick(int which, View v) {
        // Only the negative button is handled, and it closes the hosting activity; other buttons
        // do nothing here.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                getActivity().finish();
                break;
        }
    }

//    --------------------------------------------

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


    }

//    ------------------数据处理、加载------------------------------
    @OnClick(R.id.live_my_live_btn_img)
    void onMyLiveBtnClick() {
        // Logs in with the stored credentials first, and LiveListCustInfoCallback receives the
        // outcome.
        SessionManager.getInstance().loginWithStoredCredentials(cacheManager, new LiveListCustInfoCallback(this));
    }

    final void loadMoreRooms() {
        // Integer division by the page size 5, plus one. For example, a value of 10 from
        // listAdapter.a() gives page 3, and a value of 7 gives page 2.
        int pageNo = listAdapter.a() / 5 + 1;
        params.clear();
            // Same parameters as the type-20 query in loadHomeData except pageNo. pageSize stays 5
            // so that the page arithmetic above matches.
            params.put("custId", SessionManager.getInstance().getCustId(context));
            params.put("roomType", 20);
            params.put("reqPath", 10);
            params.put("pageNo", pageNo);
            params.put("pageSize", 5);
            cacheManager.postRequestShowError(
                    "/lvb/roomList",
                    params, true,
                    new LiveListEmptyActionListener(this),
                    new LiveListNoticeRefreshListener(this),
                    new LiveListNoticeErrorListener2(this)
            );
    }

    final void loadHomeData() {
        // Hides any earlier failure view before the reload starts.
        hideLoadingFailure();
        hideWanderOff();
        if (firstLoad) {
            showLoading();
        }
        // A fresh map for this batch, which is cleared and refilled between the three requests.
        params = new HashMap<>();
            //加载推荐直播
            params.put("custId", SessionManager.getInstance().getCustId(context));
            params.put("pageNo", 1);
            params.put("pageSize", 100);
            cacheManager.postRequestShowError(
                    "/lvb/recommend",
                    params, false,
                    new LiveListResetRefreshListener(this),
                    new LiveListRecommendCallback(this),
                    new LiveListErrorCallback(this));
            // Second request: the first page of five rooms of type 10.
            params.clear();
            params.put("custId", SessionManager.getInstance().getCustId(context));
            params.put("roomType", 10);
            params.put("reqPath", 10);
            params.put("pageNo", 1);
            params.put("pageSize", 5);
            cacheManager.postRequestShowError(
                    "/lvb/roomList",
                    params, false,
                    new LiveListResetRoomListener(this),
                    new LiveListRoomResponseListener(this),
                    new LiveListRoomErrorListener(this)
            );

            // Third request: the first page of five rooms of type 20; loadMoreRooms continues this
            // query page by page.
            params.clear();
            params.put("custId", SessionManager.getInstance().getCustId(context));
            params.put("roomType", 20);
            params.put("reqPath", 10);
            params.put("pageNo", 1);
            params.put("pageSize", 5);
            cacheManager.postRequestShowError(
                    "/lvb/roomList",
                    params, false,
                    new LiveListResetNoticeListener(this),
                    new LiveListNoticeResponseListener(this),
                    new LiveListNoticeErrorListener(this)
            );
    }



    final void loadAnchorInfo() {
        params = new HashMap<>();
            // Only the customer id is sent.
            params.put("custId", SessionManager.getInstance().getCustId(context));
            cacheManager.postRequestShowError(
                    "/lvb/anchorInfo",
                    params, false,
                    new LiveListEmptyListener(this),
                    new LiveListAnchorResponseListener(this),
                    new LiveListAnchorErrorListener(this)
            );
    }

//    --------------HEADER、FOOTER初始化----------------------

    final void showBanner() {
        // Skipped when the recommend list is null or empty, so no banner view is created.
        if (CommonUtils.isNotEmpty(bannerList)) {
            LiveBannerView live_banner_view = new LiveBannerView(getActivity());
            // The banner view is passed to listAdapter.a with 0 before its data and click listener
            // are set.
            listAdapter.a(live_banner_view, 0);
            live_banner_view.setData(bannerList);
            live_banner_view.setOnItemClickListener(new LiveBannerClickListener(this));
        }
    }

    final void showNotice() {
        if (CommonUtils.isNotEmpty(noticeList)) {
            View noticeLayout = layoutInflater.inflate(R.layout.live_notice_layout, recyclerView, false);
            listAdapter.a(noticeLayout, 1);
            LinearLayout liveNoticeBtn = (LinearLayout) ButterKnife.findById(noticeLayout, R.id.live_notice_btn);
            LinearLayout liveNoticeContainer = (LinearLayout) ButterKnife.findById(noticeLayout, R.id.live_notice_container);
            TextView liveLookMore = (TextView) ButterKnife.findById(noticeLayout, R.id.live_look_more);
            // With more than three notices, the notice button is enabled and the look-more label
            // is shown. With three or fewer, both are off because every notice is already listed.
            if (noticeList.size() <= 3) {
                liveNoticeBtn.setEnabled(false);
                liveLookMore.setVisibility(View.GONE);
            } else {
                liveNoticeBtn.setEnabled(true);
                liveLookMore.setVisibility(View.VISIBLE);
            }
            // At most three rows are shown: 5 notices give showSize 3, and 2 notices give showSize
            // 2.
            int showSize = noticeList.size() <= 3 ? noticeList.size() : 3;
            for (int i = 0; i < showSize; i++) {
                View listItem = layoutInflater.inflate(R.layout.live_notice_list_item, liveNoticeContainer, false);
                liveNoticeContainer.addView(listItem);
                ImageView live_item_img = (ImageView) ButterKnife.findById(listItem, R.id.item_img);
                TextView live_item_time = (TextView) ButterKnife.findById(listItem, R.id.item_time);
                TextView live_item_title = (TextView) ButterKnife.findById(listItem, R.id.item_title);
                TextView live_item_anchor = (TextView) ButterKnife.findById(listItem, R.id.item_anchor);
                View live_item_line = ButterKnife.findById(listItem, R.id.item_line);
                final LiveRoom room = noticeList.get(i);
                // Covers are decoded as RGB_565 and center-cropped to 92 by 58 dp, with the
                // default drawable shown while loading or on error.
                Picasso.with(getActivity())
                        .load(room.coverUrl)
                        .config(Bitmap.Config.RGB_565)
                        .resize(CommonUtils.dipToPx(92.0F), CommonUtils.dipToPx(58.0F))
                        .centerCrop()
                        .placeholder(R.drawable.default_bg_640x250)
                        .error(R.drawable.default_bg_640x250)
                        .into(live_item_img);
                // Status 40 shows R.string.live_start in red. Any other status shows stime
                // reformatted as month, day and hour:minute in grey.
                if (room.roomStatus == 40) {
                    live_item_time.setText(R.string.live_start);
                    live_item_time.setTextColor(Color.parseColor("#ff3954"));
                } else {
                    live_item_time.setText(DateUtils.reformatDateTime(room.stime, "MM月dd日 HH:mm"));
                    live_item_time.setTextColor(Color.parseColor("#999999"));
                }
                // The divider is hidden only under the last row; for example, row index 2 when
                // showSize is 3.
                if (i == showSize - 1) {
                    live_item_line.setVisibility(View.GONE);
                } else {
                    live_item_line.setVisibility(View.VISIBLE);
                }
                live_item_title.setText(getString(R.string.live_notice, room.roomTitle));
                live_item_anchor.setText(getString(R.string.live_anchor, room.nickNm));
                // Each row opens its own room through LiveRoomClickListener.
                listItem.setOnClickListener(new LiveRoomClickListener(this, room));
            }
            liveNoticeBtn.setOnClickListener(new LiveNoticeListClickListener(this));
        }
    }

    final void showHeader() {
        // headerList only decides whether this layout is added at 2; its items are not bound to
        // the layout here.
        if (CommonUtils.isNotEmpty(headerList)) {
            View look_video_layout = layoutInflater.inflate(R.layout.live_list_header_layout, recyclerView, false);
            listAdapter.a(look_video_layout, 2);
        }
    }

//  -----------------初始化Header、进入直播
    @Override
    public void onRetryClick() {
        // A retry repeats both initial loads, just as createView does.
        hideLoadingFailure();
        loadHomeData();
        loadAnchorInfo();
    }


    @Override
    public void onBackClick() {
        // Does nothing once the activity is gone or finishing. Under LiveListActivity the activity
        // closes; under MainActivity tab 0 is selected instead.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof LiveListActivity) {
                getActivity().finish();
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectTab(0);
            }
        }
    }



    final void openRoom(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        // The player opens directly only when both a stored customer id and a stored password are
        // non-empty. Otherwise the login screen is opened with the player action and the same
        // bundle.
        if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context)) && !StringUtils2.isEmpty(SessionManager.getInstance().getCustPwd(context))) {
            Intent intent = new Intent(context, LivePlayerActivity.class);
            // The room id travels inside a nested bundle under "extra", not as a top-level extra.
            intent.putExtra("extra", bundle);
            context.startActivity(intent);
        } else {
            Navigator.openLoginWithAction(context, "com.eldero.mall.action.live_player", bundle);
        }
    }

//    ---------------------------消息处理--------------------

    Handler uiHandler = new Handler(new LiveListMessageHandler(this));

}
