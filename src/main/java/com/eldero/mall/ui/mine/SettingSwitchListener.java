/*
 * Connects the push SwitchView to SettingActivity: switching on calls updatePushState(1), and
 * switching off calls updatePushState(0).
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.widget.SwitchView;

class SettingSwitchListener implements SwitchView.OnToggleListener {
    final SettingActivity activity;

    SettingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleOn() {
        activity.updatePushState(1);
    }

    @Override
    public void onToggleOff() {
        activity.updatePushState(0);
    }
}
