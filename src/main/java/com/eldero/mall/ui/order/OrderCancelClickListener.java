/*
 * Sets refundRequested on the order list activity, then opens the order detail for result with
 * request code 101 for the order this row was bound to.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderCancelClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderCancelClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is set before the detail screen opens, so it is already true when the activity
        // gets control back. OrderSwipeActionListener takes the same two steps on a tap.
        adapter.activity.refundRequested = true;
        Navigator.openOrderDetailForResult(adapter.activity, adapter.activity.orderType,
                order.getOrderId(), 101);
        NBSEventTraceEngine.onClickEventExit();
    }
}
