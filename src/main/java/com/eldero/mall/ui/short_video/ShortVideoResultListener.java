/*
 * Success callback that hands the raw response string to ShortVideoActivity.handleExtraResponse
 * without parsing it here.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.navigation.RequestManager;

class ShortVideoResultListener implements RequestManager.StringCallback {
    final ShortVideoActivity activity;
    ShortVideoResultListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handleExtraResponse(result);
    }
}
