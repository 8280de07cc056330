/*
 * Stores the page-data response for the live list: a parsed reply with rtnCode 0 sets pageStatus
 * to 1 and replaces headerList, and anything else sets it to 2. In both cases it posts message 0
 * so the message handler can combine the results.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.AppConstants;
import com.solrabex.lvb.model.RoomListResponse;

class LiveListNoticeResponseListener implements RequestManager.StringCallback {

    final LiveListFragment fragment;

    LiveListNoticeResponseListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        AppConstants.debug("response = " + response);

        // The listener returns before touching any status when the activity is gone, so no message
        // is posted.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        RoomListResponse result = JsonParser.fromJson(response, RoomListResponse.class);
        if (result != null && result.rtnCode == 0) {
            fragment.pageStatus = 1;
            fragment.headerList = result.roomList;
        } else {
            fragment.pageStatus = 2;
        }

        fragment.uiHandler.sendEmptyMessage(0);
    }
}
