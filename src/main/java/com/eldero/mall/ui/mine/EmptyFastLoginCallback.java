/*
 * Start callback for FastLoginActivity requests whose onStart is empty, so no loading indicator
 * appears when such a request begins.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class EmptyFastLoginCallback implements RequestManager.StartCallback {
    final FastLoginActivity activity;

    EmptyFastLoginCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
