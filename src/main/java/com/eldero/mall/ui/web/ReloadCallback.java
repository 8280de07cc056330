/*
 * Start callback for a request that shows the fragment's loading indicator as soon as the request
 * begins.
 */
package com.eldero.mall.ui.web;

import com.eldero.mall.navigation.RequestManager;

class ReloadCallback implements RequestManager.StartCallback {
    final WebFragment fragment;

    ReloadCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
