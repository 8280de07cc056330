/*
 * Shows RegisterActivity's loading indicator when a request starts; hiding it falls to that
 * request's success or error callback.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class RegisterLoadingListener implements RequestManager.StartCallback {
    final RegisterActivity activity;

    RegisterLoadingListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
