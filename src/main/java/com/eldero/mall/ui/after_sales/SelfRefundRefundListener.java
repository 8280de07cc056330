/*
 * Opens the self-refund detail screen from the adapter's activity when its refund view is clicked.
 * It sends the row's refund id, order id, goods name and order quantity, and the trace engine
 * brackets the click.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.SelfRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelfRefundRefundListener implements View.OnClickListener {
    final SelfRefundListActivity.SelfRefundListAdapter page;
    final SelfRefund refund;

    SelfRefundRefundListener(SelfRefundListActivity.SelfRefundListAdapter main, SelfRefund page) {
        this.page = main;
        this.refund = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The refund id and order quantity become strings through concatenation with an empty
        // string before being handed to the navigator.
        Navigator.openSelfRefundDetail(this.page.activity, "" + this.refund.getRefundId(), this.refund.getOrderId(), this.refund.getGoodsNm(), "" + this.refund.getOrderQty());
        NBSEventTraceEngine.onClickEventExit();
    }
}
