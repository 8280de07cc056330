/*
 * Request start hook for the login screen whose onStart takes no action, so no loading indicator
 * appears when the request begins.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class LoginEmptyCallback implements RequestManager.StartCallback {
    final LoginActivity activity;

    LoginEmptyCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onStart() {

    }
}
