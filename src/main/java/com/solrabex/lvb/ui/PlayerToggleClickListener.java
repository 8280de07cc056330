/*
 * Click listener that toggles the player's controls through the activity, wrapped in the click
 * trace engine's enter and exit calls.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerToggleClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    PlayerToggleClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.toggleControls();
        NBSEventTraceEngine.onClickEventExit();
    }
}
