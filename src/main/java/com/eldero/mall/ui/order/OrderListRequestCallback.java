/*
 * Start hook for order list requests; onStart is empty, so nothing is shown or hidden when a
 * request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

/**
 * 订单列表请求开始监听
 */
class OrderListRequestCallback implements RequestManager.StartCallback {
    final OrderListActivity activity;

    OrderListRequestCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
