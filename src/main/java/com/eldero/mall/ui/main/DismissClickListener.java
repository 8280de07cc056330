/*
 * Click handler that only closes the animation dialog, with the tap bracketed by the trace
 * engine's enter and exit calls.
 */
package com.eldero.mall.ui.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClickListener implements View.OnClickListener {
    private final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.animDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
