/*
 * Forwards a click on its view to OrderInvoiceActivity.submitInvoice, between the trace engine's
 * enter and exit calls so the click is recorded around the submit.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 确定开票信息点击事件监听
 */
class InvoiceSubmitClickListener implements View.OnClickListener {
    final OrderInvoiceActivity activity;

    InvoiceSubmitClickListener(OrderInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submitInvoice();
        NBSEventTraceEngine.onClickEventExit();
    }
}
