/*
 * Handles a click on a self-refund row and opens the order detail screen for that refund's order.
 * The adapter's activity is used as the starting context.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.SelfRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelfRefundOrderListener implements View.OnClickListener {
    final SelfRefundListActivity.SelfRefundListAdapter page;
    final SelfRefund refund;

    SelfRefundOrderListener(SelfRefundListActivity.SelfRefundListAdapter main, SelfRefund page) {
        this.page = main;
        this.refund = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the order id is read from the refund here; the literal first argument is passed
        // unchanged.
        Navigator.openOrderDetail(this.page.activity, "10", this.refund.getOrderId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
