/*
 * Error callback for LoginActivity requests that hides the loading indicator and otherwise ignores
 * the VolleyError, showing no message.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LoginErrorCallback implements RequestManager.ErrorCallback {
    final LoginActivity activity;

    LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
