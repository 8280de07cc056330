/*
 * Records the room request's reply: a parsed result with rtnCode 0 sets roomListStatus to 1 and
 * stores its rooms in noticeList, and anything else sets it to 2. It then posts message 0 so the
 * message handler can merge the results.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.AppConstants;
import com.solrabex.lvb.model.RoomListResponse;

class LiveListRoomResponseListener implements RequestManager.StringCallback {

    final LiveListFragment fragment;

    LiveListRoomResponseListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // The raw response is logged before the activity check, so it is written even when the
        // result is then dropped.
        AppConstants.error("response = " + response);

        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        RoomListResponse result = JsonParser.fromJson(response, RoomListResponse.class);
        if (result != null && result.rtnCode == 0) {
            fragment.roomListStatus = 1;
            fragment.noticeList = result.roomList;
        } else {
            fragment.roomListStatus = 2;
        }

        fragment.uiHandler.sendEmptyMessage(0);
    }
}
