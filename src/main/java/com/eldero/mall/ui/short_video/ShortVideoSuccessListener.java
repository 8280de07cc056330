/*
 * Success callback that passes the response to handleVideoResponse and only then hides the loading
 * view.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.navigation.RequestManager;

class ShortVideoSuccessListener implements RequestManager.StringCallback {
    final ShortVideoActivity activity;
    ShortVideoSuccessListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handleVideoResponse(result);
        activity.hideLoading();
    }
}
