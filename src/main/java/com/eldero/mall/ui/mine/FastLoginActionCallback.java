/*
 * Start callback that shows FastLoginActivity's loading indicator as soon as a request begins; the
 * response and error callbacks later call hideLoading.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class FastLoginActionCallback implements RequestManager.StartCallback {
    final FastLoginActivity activity;

    FastLoginActionCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
