/*
 * Start hook for login requests that shows the activity's loading indicator as soon as a request
 * begins.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class LoginStartCallback implements RequestManager.StartCallback {
    final LoginActivity activity;

    LoginStartCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
