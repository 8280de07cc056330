/*
 * Start callback for load-more requests whose onStart does nothing, so no loading view appears
 * when the request begins.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.navigation.RequestManager;

class VideoRefreshListener implements RequestManager.StartCallback {
    final ShortVideoListFragment fragment;
    VideoRefreshListener(ShortVideoListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onStart() {

    }
}
