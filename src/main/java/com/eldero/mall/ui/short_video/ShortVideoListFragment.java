/*
 * Fragment showing the short video list. onCreateView2 inflates and binds the layout, sets the
 * title and pull header, and calls loadVideos, which posts page 1 of /lvb/shortVideoList with page
 * size 5. handleVideoList creates the ShortVideoAdapter from the first non-empty list, or hands
 * later lists to it. loadMoreVideos derives the next page number from that adapter, so it relies
 * on handleVideoList having created it.
 */
package com.eldero.mall.ui.short_video;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.short_video.ShortVideo;
import com.eldero.mall.bean.short_video.ShortVideoListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.ui.view.LiveHeader;
import com.solrabex.lvb.ui.view.LiveRoomFooterView;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;

import java.util.HashMap;
import java.util.List;

public class ShortVideoListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    CoolRefreshView refreshView;
    /**
     * Stays null until handleVideoList gets a non-empty list; loadMoreVideos and the load-more
     * callbacks read it directly.
     */
    ShortVideoAdapter adapter;
    /**
     * True from onCreate until the first onResume.
     */
    boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    protected View onCreateView2(LayoutInflater inflater) {
        // container, titleBar, params, cacheManager and context are inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.short_video_list_layout, container, false);
        // Binding has to happen before refreshView and recyclerView are used below.
        ButterKnife.bind(this, rootView);
        titleBar.setTitle(getString(R.string.optimization_video));
        // The back icon appears only under ShortVideoListActivity; under MainActivity onBackClick
        // switches tabs instead.
        if (getActivity() instanceof ShortVideoListActivity) {
            titleBar.setActionView(R.drawable.back_icon);
        }
        refreshView.setPullHeader(new LiveHeader());
        refreshView.a(new ListRefreshListener(this));
        loadVideos();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        firstLoad = false;
    }

    @Override
    public void onDialogClick(int type, View view) {
        switch (type) {
            // Only the negative button is handled, and it finishes the host activity; any other
            // type does nothing.
            case Dialog.BUTTON_NEGATIVE:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set here, but the adapter is attached only once handleVideoList
        // receives a non-empty list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    final void loadVideos(){
        // A fresh map on every call, since params is an inherited field that loadMoreVideos also
        // replaces.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("pageNo", 1);
        params.put("pageSize", 5);
        cacheManager.postRequestShowError("/lvb/shortVideoList", params, true, new PageLoadListener(this),
                new ListResponseListener(this), new ListErrorListener(this));
    }

    final void handleVideoList(String result){
        ShortVideoListDto shortVideoListDto = JsonParser.parse(result, ShortVideoListDto.class);
        if (shortVideoListDto != null) {
            // Return code 0 counts as success. Other codes pass rtnMsg to showWanderOff, and a
            // null parse passes null.
            if (shortVideoListDto.rtnCode == 0) {
                List<ShortVideo> videoList = shortVideoListDto.roomList;
                if (CommonUtils.isNotEmpty(videoList)) {
                    // The first non-empty list creates the adapter, registers
                    // VideoLoadMoreListener through a(...), calls g(2), adds a LiveRoomFooterView
                    // and attaches the adapter. Later lists go to a(List) on the existing adapter.
                    if (adapter == null) {
                        adapter = new ShortVideoAdapter(context, videoList);
                        adapter.a(new VideoLoadMoreListener(this));
                        adapter.g(2);
                        adapter.a(new LiveRoomFooterView());
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.a(videoList);
                    }
                    // Branches on the size of the list from g(): below 2 it calls a(true), from 2
                    // to 4 it calls b(), and 5 or more, a full page, leaves the adapter unchanged.
                    if (adapter.g().size() < 2) {
                        adapter.a(true);
                    } else if (adapter.g().size() < 5) {
                        adapter.b();
                    }
                }
            } else {
                showWanderOff(shortVideoListDto.rtnMsg);
            }
        } else {
            showWanderOff((String) null);
        }
    }

    final void loadMoreVideos(){
        // Integer division: with a() at 10, pageNo is 10/5 + 1 = 3, and 12 also gives 3.
        int pageNo = adapter.a() / 5 + 1;
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("pageNo", pageNo);
        params.put("pageSize", 5);
        // VideoRefreshListener's onStart is empty, so this request shows no loading view of its
        // own. Results go to VideoLoadMoreSuccessHandler and failures to
        // VideoLoadMoreErrorListener.
        cacheManager.postRequestShowError("/lvb/shortVideoList", params, true, new VideoRefreshListener(this),
                new VideoLoadMoreSuccessHandler(this), new VideoLoadMoreErrorListener(this));
    }

    @Override
    public void onRetryClick() {
        // Hides the failure view, then reloads page 1 from scratch.
        hideLoadingFailure();
        loadVideos();
    }

    @Override
    public void onBackClick() {
        // Does nothing when detached or finishing; otherwise the host type decides between closing
        // the activity and selecting MainActivity's tab 0.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof ShortVideoListActivity) {
                getActivity().finish();
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectTab(0);
            }
        }
    }
}
