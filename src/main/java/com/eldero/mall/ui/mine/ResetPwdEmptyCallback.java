/*
 * Start callback for the reset request whose onStart is empty, so starting the request changes
 * nothing on screen.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class ResetPwdEmptyCallback implements RequestManager.StartCallback {
    final LookForPwdActivity activity;

    ResetPwdEmptyCallback(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
