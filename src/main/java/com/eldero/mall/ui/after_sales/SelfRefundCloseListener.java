/*
 * Finishes the self-refund list activity when its close view is clicked. The finish call is
 * wrapped in the trace engine's enter and exit calls so the click is logged.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelfRefundCloseListener implements View.OnClickListener {
    final SelfRefundListActivity activity;

    SelfRefundCloseListener(SelfRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
