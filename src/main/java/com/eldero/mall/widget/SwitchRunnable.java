/*
 * Deferred call that passes a stored switch state to SwitchView.toggleSwitch when run.
 */
package com.eldero.mall.widget;

class SwitchRunnable implements Runnable {
    final int position;
    final SwitchView switchView;

    SwitchRunnable(SwitchView switchview, int i) {
        switchView = switchview;
        position = i;
    }

    public void run() {
        switchView.toggleSwitch(position);
    }
}
