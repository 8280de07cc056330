/*
 * Opens the send-goods screen for the row's refund, passing its return id as a string and the
 * fixed value 200 as the last argument. Trace calls wrap the tap.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundDetailClickListener implements View.OnClickListener {
    final UnionRefund refund;
    final ShopRefundListActivity.ShopRefundListAdapter adapter;
    
    RefundDetailClickListener(ShopRefundListActivity.ShopRefundListAdapter adapter, UnionRefund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A return id of 123 is passed as "123".
        Navigator.openSendGoods(adapter.activity, refund.getRtnId() + "",
                200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
