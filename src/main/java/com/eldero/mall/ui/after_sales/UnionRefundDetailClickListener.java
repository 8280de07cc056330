/*
 * Opens the dispute detail screen for one refund row. On click it reaches the activity through the
 * adapter and passes the refund's dispute id as a string.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UnionRefundDetailClickListener implements View.OnClickListener {
    final DisputeListActivity.DisputeListAdapter listItem;
    final UnionRefund refund;

    UnionRefundDetailClickListener(DisputeListActivity.DisputeListAdapter listItem, UnionRefund refund) {
        this.listItem = listItem;
        this.refund = refund;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // String concatenation turns the id into its text form; a numeric id of 42 becomes "42".
        Navigator.openDisputeDetail(listItem.activity, "" + refund.getDisputeId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
