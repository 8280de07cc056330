/*
 * When a list request starts, shows the fragment's loading indicator only while firstLoad is true;
 * requests started after that show nothing here.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class PageLoadListener implements StartCallback {

    final ShortVideoListFragment fragment;

    PageLoadListener(ShortVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.firstLoad)
            fragment.showLoading();
    }
}
