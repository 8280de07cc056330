/*
 * Start callback that shows the LookForPwdActivity loading indicator as soon as the request
 * begins.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class LookForPwdCloseCallback implements RequestManager.StartCallback {
    final LookForPwdActivity activity;

    LookForPwdCloseCallback(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
