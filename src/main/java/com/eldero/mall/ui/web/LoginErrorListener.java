/*
 * When a login request fails, only the fragment's loading indicator is hidden; no message is shown
 * and the entered fields are not touched.
 */
package com.eldero.mall.ui.web;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LoginErrorListener implements RequestManager.ErrorCallback {
    final WebFragment fragment;

    LoginErrorListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError e) {
        fragment.dismissLoading();
    }
}
