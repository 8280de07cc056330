/*
 * Forwards a click on the dispute application submit control to the owning ApplyDisputeActivity's
 * submit method, wrapped between trace enter and exit calls so the click is recorded as one event.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApplyDisputeSubmitClickListener implements View.OnClickListener {
    final ApplyDisputeActivity activity;

    ApplyDisputeSubmitClickListener(ApplyDisputeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
