/*
 * Start callback for order submission that shows the activity's loading indicator through
 * showLoading when the request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopOrderSubmitStopCallback implements RequestManager.StartCallback {

    final OrderSettlementForShopActivity activity;

    ShopOrderSubmitStopCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
