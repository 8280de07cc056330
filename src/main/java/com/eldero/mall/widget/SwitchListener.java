package com.eldero.mall.widget;

/**
 * Maps toggle events to states: show switches on, hide switches off.
 */
class SwitchListener implements com.eldero.mall.widget.SwitchView.OnToggleListener {
    final SwitchView switchView;

    SwitchListener(SwitchView switchview) {
        switchView = switchview;
    }

    public void onShow() {
        switchView.toggleSwitch(SwitchView.STATE_SWITCH_ON);
    }

    public void onHide() {
        switchView.toggleSwitch(SwitchView.STATE_SWITCH_OFF);
    }
}
