/*
 * Opens the cancel-order screen for the row's order with its id, its goods list and its order
 * status. It uses request code 101, the same code OrderCancelClickListener uses to open the detail
 * screen.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDeliveryClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderDeliveryClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // getGoodsList and getOrderStatus are read at click time, so they reflect the Order object
        // as it is then, not as it was when the listener was built.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openCancelOrder(adapter.activity, order.getOrderId(), order.getGoodsList(),
                101, order.getOrderStatus());
        NBSEventTraceEngine.onClickEventExit();
    }
}
