/*
 * Start callback that shows the activity's cancelable loading indicator when a shop settlement
 * request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopLoadStartCallback implements RequestManager.StartCallback {

    final OrderSettlementForShopActivity activity;

    ShopLoadStartCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingCancelable();
    }
}
