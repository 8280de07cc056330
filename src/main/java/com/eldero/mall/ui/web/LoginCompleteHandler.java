/*
 * Start callback passed with the addEncryCust request in WebFragment; its onStart does nothing.
 */
package com.eldero.mall.ui.web;

import com.eldero.mall.navigation.RequestManager;

class LoginCompleteHandler implements RequestManager.StartCallback {
    final WebFragment fragment;

    LoginCompleteHandler(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }
}
