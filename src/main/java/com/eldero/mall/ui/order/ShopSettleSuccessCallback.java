/*
 * Success callback for loading the settlement: it hides the loading indicator, then hands the raw
 * reply string to the activity's onSettlementLoaded.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopSettleSuccessCallback implements RequestManager.StringCallback {

    final OrderSettlementForShopActivity activity;

    ShopSettleSuccessCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        activity.onSettlementLoaded(response);
    }
}
