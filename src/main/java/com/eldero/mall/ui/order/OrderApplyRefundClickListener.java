/*
 * Opens the order comment list for one order in the list with request code 202. It passes the
 * order's id, the activity's current orderType, the add user, the shop name and the goods list.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderApplyRefundClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderApplyRefundClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Unlike OrderRefundClickListener, this path leaves commentRequested untouched and only
        // navigates.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openOrderCommentList(adapter.activity, order.getOrderId(), adapter.activity
                        .orderType,
                order.getAddUser(), order.getShopNm(), order.getGoodsList(), 202);
        NBSEventTraceEngine.onClickEventExit();
    }
}
