/*
 * Start callback that shows the activity's plain loading indicator through showLoading, not the
 * cancelable variant, when a request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopLoadStopCallback implements RequestManager.StartCallback {

    final OrderSettlementForShopActivity activity;

    ShopLoadStopCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
