/*
 * Appends a loaded page of rooms to the live list adapter and sets its load-more state. A parsed
 * reply with rtnCode 0 adds the rooms and keeps paging while fewer items are loaded than totalQty.
 * An empty page ends paging, and a bad reply marks the load as failed.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.model.RoomListResponse;

class LiveListNoticeRefreshListener implements RequestManager.StringCallback {

    final LiveListFragment fragment;

    LiveListNoticeRefreshListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        RoomListResponse result = JsonParser.fromJson(response, RoomListResponse.class);
        if (result != null && result.rtnCode == 0) {
            if (CommonUtils.isNotEmpty(result.roomList)) {
                fragment.listAdapter.addData(result.roomList);
                // For example, 20 items loaded of a totalQty of 35 leaves load-more open, while 35
                // of 35 ends it.
                if (fragment.listAdapter.getData().size() < result.totalQty) {
                    fragment.listAdapter.loadMoreComplete();
                } else {
                    fragment.listAdapter.loadMoreEnd();
                }
            } else {
                fragment.listAdapter.loadMoreEnd();
            }
        } else {
            fragment.listAdapter.loadMoreFail();
        }
    }

}
