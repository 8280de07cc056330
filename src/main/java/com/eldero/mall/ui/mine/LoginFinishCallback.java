/*
 * Start hook tied to a LoginQqCallback; when a request begins it reaches through that callback's
 * activity to show the loading indicator.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class LoginFinishCallback implements RequestManager.StartCallback {
    final LoginActivity.LoginQqCallback qqCallback;

    LoginFinishCallback(LoginActivity.LoginQqCallback loginQqCallback) {
        qqCallback = loginQqCallback;
    }

    @Override
    public void onStart() {
        qqCallback.activity.showLoading();
    }
}
