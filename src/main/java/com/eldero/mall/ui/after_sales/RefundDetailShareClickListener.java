/*
 * Opens the refund logistics screen for the current refund when clicked. The activity's refundId
 * is read at click time, so the id held at that moment is the one used.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundDetailShareClickListener implements View.OnClickListener {
    final RefundDetailActivity activity;

    RefundDetailShareClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openRefundLogistics(activity, activity.refundId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
