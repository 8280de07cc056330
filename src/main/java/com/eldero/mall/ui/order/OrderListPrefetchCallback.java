/*
 * Start callback for order list requests; onStart is empty, so a starting request leaves the
 * screen unchanged.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderListPrefetchCallback implements RequestManager.StartCallback{

    final OrderListActivity activity;

    OrderListPrefetchCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
