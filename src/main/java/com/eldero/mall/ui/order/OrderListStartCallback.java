/*
 * Shows OrderListActivity's loading indicator when a request starts; other callbacks, such as
 * OrderListErrorCallback, call dismissLoading afterwards.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

/***
 * 订单加载开始监听
 */
class OrderListStartCallback implements RequestManager.StartCallback{
    final OrderListActivity activity;

    OrderListStartCallback(OrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
