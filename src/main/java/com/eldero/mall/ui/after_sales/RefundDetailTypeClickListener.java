/*
 * Submits a dispute with the code "10" when clicked, bracketed by trace calls.
 * RefundDetailReasonClickListener is the same except that it sends "20".
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundDetailTypeClickListener implements View.OnClickListener {
    final RefundDetailActivity activity;

    RefundDetailTypeClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submitDispute("10");
        NBSEventTraceEngine.onClickEventExit();
    }
}
