/*
 * Opens the shop logistics screen for the order bound to this row, passing only its order id.
 * Unlike the detail and pay listeners, it sets no flag on the activity.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDeleteClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderDeleteClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openShopLogistics(adapter.activity, order.getOrderId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
