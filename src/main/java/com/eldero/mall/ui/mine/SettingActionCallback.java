/*
 * Start callback that shows SettingActivity's loading indicator as soon as one of its requests
 * begins.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class SettingActionCallback implements RequestManager.StartCallback {
    final SettingActivity activity;

    SettingActionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
