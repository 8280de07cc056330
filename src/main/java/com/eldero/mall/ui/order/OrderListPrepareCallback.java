/*
 * Start hook for order list requests with an empty onStart; the activity reference is kept but
 * never read here.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderListPrepareCallback implements RequestManager.StartCallback {
    final OrderListActivity activity;
    OrderListPrepareCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
