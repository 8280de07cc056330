/*
 * Error callback for the postage request: a network error only hides the cancelable loading
 * indicator, and freight and shop totals stay unchanged.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopPostageErrorCallback implements RequestManager.ErrorCallback {

    final OrderSettlementForShopActivity activity;

    ShopPostageErrorCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
