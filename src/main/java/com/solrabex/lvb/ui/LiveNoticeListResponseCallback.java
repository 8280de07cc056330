/*
 * Handles the first page of the notice list, clearing the loading view and refresh indicator
 * before parsing whatever the outcome. On return code 0 with rooms, it builds a new NoticeAdapter,
 * gives it a LiveRoomFooterView, calls g(2), installs it on the recycler view and registers a
 * LiveNoticeListLoadMoreListener. A short first page then picks between two adapter calls. A
 * non-zero code passes rtnMsg to onRequestFailed, and an unparsable body passes null.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.model.RoomListResponse;
import com.solrabex.lvb.ui.view.LiveRoomFooterView;

class LiveNoticeListResponseCallback implements RequestManager.StringCallback{
    final LiveNoticeListActivity activity;

    LiveNoticeListResponseCallback(LiveNoticeListActivity activity) {
        this.activity = activity;
    }


        @Override
        public void onSuccess(String response) {
        activity.hideLoading();
        activity.refreshView.setRefreshing(false);
        RoomListResponse roomListResponse = JsonParser.parse(response, RoomListResponse.class);
        if (roomListResponse != null) {
            if (roomListResponse.rtnCode == 0) {
                // roomList is replaced even when the new list is empty, and in that case the
                // adapter stays as it was.
                activity.roomList = roomListResponse.roomList;
                if (CommonUtils.isNotEmpty(activity.roomList)) {
                    activity.adapter = activity.new NoticeAdapter(activity.roomList);
                    activity.adapter.a(new LiveRoomFooterView());
                    activity.adapter.g(2);
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.adapter.a(
                            new LiveNoticeListLoadMoreListener(this)
                    );
                    // Below PAGE_SIZE, more than two rooms call b() and two or fewer call a(true);
                    // for example, 3 rooms give b() and 2 rooms give a(true). A full first page
                    // calls neither.
                    if (activity.adapter.g().size() < LiveNoticeListActivity.PAGE_SIZE) {
                        if (activity.adapter.g().size() > 2) {
                            activity.adapter.b();
                        } else {
                            activity.adapter.a(true);
                        }
                    }
                }
            } else {
                activity.onRequestFailed(roomListResponse.rtnMsg);
            }
        } else {
            activity.onRequestFailed(null);
        }

    }
}
