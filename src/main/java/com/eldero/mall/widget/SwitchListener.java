package com.eldero.mall.widget;

/**
 * Maps toggle events to positions: show maps to 4, hide to 1.
 */
class SwitchListener implements com.eldero.mall.widget.SwitchView.OnToggleListener {
    final SwitchView switchView;

    SwitchListener(SwitchView switchview) {
        switchView = switchview;
    }

    public void onShow() {
        SwitchView.access$3800(switchView, 4);
    }

    public void onHide() {
        SwitchView.access$3800(switchView, 1);
    }
}
