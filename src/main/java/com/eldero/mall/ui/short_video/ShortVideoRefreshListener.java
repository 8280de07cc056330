/*
 * Start callback that shows ShortVideoActivity's loading view as soon as a request begins.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.navigation.RequestManager;

class ShortVideoRefreshListener implements RequestManager.StartCallback {
    final ShortVideoActivity activity;
    ShortVideoRefreshListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
