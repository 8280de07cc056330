/*
 * Start callback for SettingActivity requests whose onStart is empty, so no loading indicator
 * appears when such a request begins.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class NoOpActionCallback implements RequestManager.StartCallback {
    final SettingActivity activity;

    NoOpActionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
