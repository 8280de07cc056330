/*
 * On a failed request, stops the single order list's load-more footer and disables pulling on it;
 * the loading indicator is left as it is.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 订单列表加载更多错误监听
 */
class OrderListRefreshErrorCallback implements RequestManager.ErrorCallback {
    final OrderListActivity activity;

    OrderListRefreshErrorCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.orderListView.stopLoadMore();
        activity.orderListView.setPullLoadEnable(false);
    }
}
