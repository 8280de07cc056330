/*
 * Appends a page of orders from a load-more reply to OrderListActivity's single list and decides
 * whether pulling for more stays enabled.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.bean.order.OrderListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.List;

/**
 * 订单列表加载监听
 */
class OrderListLoadCallback implements RequestManager.StringCallback {
    final OrderListActivity activity;

    OrderListLoadCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The load-more footer is stopped before parsing, so it ends even when the reply is empty
        // or cannot be parsed.
        activity.orderListView.stopLoadMore();
        OrderListDto orderListDto = JsonParser.parse(response, OrderListDto.class);
        if (orderListDto != null) {
            if (orderListDto.getRtnCode() == 0) {
                List<Order> orders = orderListDto.getOrderList();
                if (orders != null && orders.size() > 0) {
                    activity.orderAdapter.addOrders(orders);
                    //是否是最后一页
                    activity.orderListView.setPullLoadEnable(activity.orderAdapter.getCount() < orderListDto.getTotalQty());
                    // pageIndex advances only while the adapter holds fewer orders than the server
                    // total: with 20 of 45 loaded it moves on, and with 45 of 45 it stays and
                    // pulling is turned off.
                    if (activity.orderAdapter.getCount() < orderListDto.getTotalQty()) {
                        activity.pageIndex++;
                    }
                } else {
                    activity.orderListView.setPullLoadEnable(false);
                }
            } else {
                activity.showToast(orderListDto.getRtnMsg());
                activity.orderListView.setPullLoadEnable(false);
            }
        } else {
            activity.orderListView.setPullLoadEnable(false);
        }
    }
}
