package com.solrabex.lvb.ui;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.model.RoomListResponse;

/**
 * Appends a further page; the end condition depends on totalQty.
 */
class LiveNoticeListMoreResponseCallback implements RequestManager.StringCallback {
    final LiveNoticeListActivity activity;

    LiveNoticeListMoreResponseCallback(LiveNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        RoomListResponse roomListResponse = JsonParser.parse(response, RoomListResponse.class);
        if (roomListResponse != null) {
            if (roomListResponse.rtnCode == 0) {
                if (CommonUtils.isNotEmpty(roomListResponse.roomList)) {
                    activity.adapter.b(roomListResponse.roomList);
                    // While fewer items are shown than totalQty, c() is called; at or above it,
                    // and on an empty page, b(). A non-zero code or an unparsable body calls
                    // f(), as a failed request does.
                    if (activity.adapter.g().size() < roomListResponse.totalQty) {
                        activity.adapter.c();
                    } else {
                        activity.adapter.b();
                    }
                } else {
                    activity.adapter.b();
                }
            } else {
                activity.adapter.f();
            }
        } else {
            activity.adapter.f();
        }
    }
}
