/*
 * Sets commentRequested on the list activity and opens the order comment list for the row's order
 * with request code 202. It passes the order's id, the orderType, the add user, the shop name and
 * the goods list.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderRefundClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderRefundClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This flag is the only difference from OrderApplyRefundClickListener, which makes the
        // same navigation call.
        adapter.activity.commentRequested = true;
        Navigator.openOrderCommentList(adapter.activity, order.getOrderId(), adapter.activity
                .orderType, order.getAddUser(), order.getShopNm(), order.getGoodsList(), 202);
        NBSEventTraceEngine.onClickEventExit();
    }
}
