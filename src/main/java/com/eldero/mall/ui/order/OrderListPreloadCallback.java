/*
 * Start callback whose onStart does nothing, so attaching it to a request adds no visible step
 * when loading begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderListPreloadCallback implements RequestManager.StartCallback{
    final OrderListActivity activity;

    OrderListPreloadCallback(OrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
