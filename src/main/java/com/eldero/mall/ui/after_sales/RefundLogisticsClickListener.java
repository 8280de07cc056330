/*
 * Opens the return-logistics screen for the refund fixed at construction, with its return id
 * converted to a string. Trace enter and exit calls wrap the tap.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundLogisticsClickListener implements View.OnClickListener {
    final UnionRefund refund;
    final ShopRefundListActivity.ShopRefundListAdapter adapter;
    
    RefundLogisticsClickListener(ShopRefundListActivity.ShopRefundListAdapter adapter, UnionRefund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Navigator.openRefundLogistics(adapter.activity, refund.getRtnId() + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
