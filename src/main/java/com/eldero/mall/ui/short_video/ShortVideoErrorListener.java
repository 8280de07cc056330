/*
 * Error callback for a ShortVideoActivity request that hides the loading view first and then shows
 * the loading-failure view.
 */
package com.eldero.mall.ui.short_video;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShortVideoErrorListener implements RequestManager.ErrorCallback {
    final ShortVideoActivity activity;
    ShortVideoErrorListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showLoadingFailure();
    }
}
