/*
 * Error callback for the passport login request sent by WebFragment.login; on any Volley error it
 * only dismisses the loading indicator.
 */
package com.eldero.mall.ui.web;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LoginErrorHandler implements RequestManager.ErrorCallback {
    final WebFragment fragment;

    LoginErrorHandler(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
    }
}
