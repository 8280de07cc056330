/*
 * Handles the recommend response for LiveListFragment. The body is logged and then, unless the
 * activity is gone or finishing, parsed into RoomListResponse. Return code 0 stores roomList as
 * bannerList and sets recommendStatus to 1, while any other code or an unparsable body sets it to
 * 2. Every response that gets past the activity check ends with message 0 on uiHandler.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.AppConstants;
import com.solrabex.lvb.model.RoomListResponse;

class LiveListRecommendCallback implements RequestManager.StringCallback {
    final LiveListFragment fragment;

    LiveListRecommendCallback(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {

        // Logged before the activity check, so responses that arrive too late are still logged.
        AppConstants.warn("response = " + response);
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RoomListResponse roomListResponse = JsonParser.parse(response, RoomListResponse.class);
        if (roomListResponse != null) {
            if (roomListResponse.rtnCode == 0) {
                fragment.bannerList = roomListResponse.roomList;
                fragment.recommendStatus = 1;
            } else {
                fragment.recommendStatus = 2;
            }
        } else {
            fragment.recommendStatus = 2;
        }
        fragment.uiHandler.sendEmptyMessage(0);
    }
}
