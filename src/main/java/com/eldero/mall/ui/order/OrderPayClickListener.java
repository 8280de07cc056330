/*
 * Sends one order to the checkout screen. It sets payRequested on the list activity, then calls
 * Navigator.openCheckStand with the activity's current orderType and the order id.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderPayClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderPayClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Setting the flag before navigating means it is already true when the activity regains
        // control after checkout.
        adapter.activity.payRequested = true;
        Navigator.openCheckStand(adapter.activity, adapter.activity.orderType, order.getOrderId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
