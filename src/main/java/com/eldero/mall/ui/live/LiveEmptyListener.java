/*
 * No-op start callback for LiveFragment requests: it keeps the fragment reference but does nothing
 * when a request begins.
 */
package com.eldero.mall.ui.live;

import com.eldero.mall.navigation.RequestManager;

class LiveEmptyListener implements RequestManager.StartCallback {

    final LiveFragment fragment;

    LiveEmptyListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }
}
