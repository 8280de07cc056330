/*
 * Handles a tap on a row's horizontal scroll view. It sets refundRequested on the list activity
 * and opens the order detail for result with code 101, the same steps OrderCancelClickListener
 * takes but without click tracing.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.CustomHorizontalScrollView;

class OrderSwipeActionListener implements CustomHorizontalScrollView
        .OnTapListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    OrderSwipeActionListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onTap() {
        adapter.activity.refundRequested = true;
        Navigator.openOrderDetailForResult(adapter.activity, adapter.activity.orderType,
                order.getOrderId(), 101);
    }
}
