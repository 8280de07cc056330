/*
 * Click listener that reloads the video through the activity, wrapped in the click trace engine's
 * enter and exit calls.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerRefreshClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    PlayerRefreshClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.reloadVideo();
        NBSEventTraceEngine.onClickEventExit();
    }
}
