package com.eldero.mall.ui.short_video;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * A failed load-more shows the adapter footer's failed state, from which a tap tries again.
 */
class VideoLoadMoreErrorListener implements RequestManager.ErrorCallback {
    final ShortVideoListFragment fragment;
    VideoLoadMoreErrorListener(ShortVideoListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.adapter.f();
    }
}
