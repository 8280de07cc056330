/*
 * Opens the apply-dispute screen for the row's refund, choosing the second argument from its
 * return type. Trace calls wrap the tap.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundReturnActionListener implements View.OnClickListener {
    final UnionRefund refund;
    final ShopRefundListActivity.ShopRefundListAdapter adapter;
    
    RefundReturnActionListener(ShopRefundListActivity.ShopRefundListAdapter adapter, UnionRefund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Type 20 sends "10" and type 30 sends "20", both with 100 as the last argument. Any other
        // type makes the tap do nothing.
        if (refund.getRtnType() == 20) {
            Navigator.openApplyDispute(adapter.activity, refund.getRtnId()
                    + "", "10",
                    100);
        } else if (refund.getRtnType() == 30) {
            Navigator.openApplyDispute(adapter.activity, refund.getRtnId()
                    + "", "20",
                    100);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
