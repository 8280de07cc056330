package com.eldero.mall.ui.short_video;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * Errors on load-more are ignored here, so the adapter footer stays as it is.
 */
class VideoLoadMoreErrorListener implements RequestManager.ErrorCallback {
    final ShortVideoListFragment fragment;
    VideoLoadMoreErrorListener(ShortVideoListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
