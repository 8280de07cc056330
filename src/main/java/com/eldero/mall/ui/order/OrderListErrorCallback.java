/*
 * On a failed order list request, only hides OrderListActivity's loading indicator; the error
 * itself is not used.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 订单列表错误回调
 *
 */
class OrderListErrorCallback implements RequestManager.ErrorCallback {
    final OrderListActivity activity;

    OrderListErrorCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
