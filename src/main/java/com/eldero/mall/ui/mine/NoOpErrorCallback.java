/*
 * Error callback for SettingActivity requests whose onError is empty, so a failure produces no
 * message and leaves the screen unchanged.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class NoOpErrorCallback implements RequestManager.ErrorCallback {
    final SettingActivity activity;

    NoOpErrorCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
