/*
 * Opens the dispute detail screen for the refund this listener was built with. The tap is wrapped
 * in trace enter and exit calls.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DisputeDetailClickListener2 implements View.OnClickListener {
    final UnionRefund refund;
    final ShopRefundListActivity.ShopRefundListAdapter adapter;
    
    DisputeDetailClickListener2(ShopRefundListActivity.ShopRefundListAdapter adapter, UnionRefund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // String concatenation turns the dispute id into text, so an id of 57 is passed as "57".
        Navigator.openDisputeDetail(adapter.activity, refund.getDisputeId() + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
