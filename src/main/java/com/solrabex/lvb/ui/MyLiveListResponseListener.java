/*
 * Appends a page of the user's rooms to MyLiveActivity's adapter. With rtnCode 0 and a non-empty
 * room list, paging continues while loaded items stay below totalQty and ends otherwise. An empty
 * page ends paging, and a null or non-zero reply marks the load as failed.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.model.RoomListResponse;

class MyLiveListResponseListener implements RequestManager.StringCallback {

    final MyLiveActivity activity;

    MyLiveListResponseListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        RoomListResponse result = JsonParser.fromJson(response, RoomListResponse.class);
        if (result != null && result.rtnCode == 0) {
            if (CommonUtils.isNotEmpty(result.roomList)) {
                activity.adapter.addData(result.roomList);
                // For example, 10 loaded of 12 keeps load-more open, while 12 of 12 ends it.
                if (activity.adapter.getData().size() < result.totalQty) {
                    activity.adapter.loadMoreComplete();
                } else {
                    activity.adapter.loadMoreEnd();
                }
            } else {
                activity.adapter.loadMoreEnd();
            }
        } else {
            activity.adapter.loadMoreFail();
        }
    }

}
