/*
 * Error callback for the postage-and-tax request: a network error only hides the cancelable
 * loading indicator, and freight and tax stay unchanged.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopTaxErrorCallback implements RequestManager.ErrorCallback {

    final OrderSettlementForShopActivity activity;

    ShopTaxErrorCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
