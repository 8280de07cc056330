/*
 * Parses a reply into GroupLiveInfo and uses it to decide whether the activity's share button is
 * shown. The button is visible only when parsing gives a result with rtnCode 0.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager.StringCallback;
import com.solrabex.lvb.model.GroupLiveInfo;

class ShareVisibilityListener implements StringCallback {

    final ShortVideoActivity activity;

    ShareVisibilityListener(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The parsed result is stored on the activity even when it is null or carries a non-zero
        // rtnCode.
        activity.liveInfo = JsonParser.fromJson(
                response, GroupLiveInfo.class);
        if (activity.liveInfo != null
                && activity.liveInfo.rtnCode == 0) {
            activity.shareBtn.setVisibility(View.VISIBLE);
        } else {
            // GONE, rather than INVISIBLE, also removes the button's layout space.
            activity.shareBtn.setVisibility(View.GONE);
        }
    }
}
