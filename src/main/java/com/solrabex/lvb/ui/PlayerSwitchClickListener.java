/*
 * Click listener that asks the activity to switch players, wrapped in the click trace engine's
 * enter and exit calls.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerSwitchClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    PlayerSwitchClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.switchPlayer();
        NBSEventTraceEngine.onClickEventExit();
    }
}
