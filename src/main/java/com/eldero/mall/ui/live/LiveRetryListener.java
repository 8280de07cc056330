/*
 * Start callback that shows LiveFragment's loading indicator as soon as a request begins; the
 * error and product callbacks in this package dismiss it.
 */
package com.eldero.mall.ui.live;

import com.eldero.mall.navigation.RequestManager;

class LiveRetryListener implements RequestManager.StartCallback {

    final LiveFragment fragment;

    LiveRetryListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
