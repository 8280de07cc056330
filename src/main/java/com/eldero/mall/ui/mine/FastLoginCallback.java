/*
 * Like FastLoginActionCallback, this shows FastLoginActivity's loading indicator when a request
 * starts.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class FastLoginCallback implements RequestManager.StartCallback {
    final FastLoginActivity activity;

    FastLoginCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
