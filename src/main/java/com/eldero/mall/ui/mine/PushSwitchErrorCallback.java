/*
 * Network-error path for the push-switch request. It dismisses the loading dialog and forces the
 * switch off, without touching the stored push setting.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class PushSwitchErrorCallback implements RequestManager.ErrorCallback {
    final SettingActivity activity;

    PushSwitchErrorCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.switchView.setChecked(false);
    }
}
