/*
 * Closes the dispute list screen when the back control is clicked, calling finish on the activity
 * between trace enter and exit calls.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DisputeListBackClickListener implements View.OnClickListener {
    final DisputeListActivity activity;

    DisputeListBackClickListener(DisputeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
