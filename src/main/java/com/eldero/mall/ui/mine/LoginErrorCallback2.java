/*
 * Error hook for a login-screen request: on any network error it only hides the loading indicator
 * and shows no message.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LoginErrorCallback2 implements RequestManager.ErrorCallback {
    final LoginActivity activity;

    LoginErrorCallback2(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
