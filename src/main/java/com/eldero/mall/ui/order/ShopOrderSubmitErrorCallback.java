/*
 * Error callback for order submission: a network error only hides the loading indicator, and the
 * settlement screen stays as it was.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopOrderSubmitErrorCallback implements RequestManager.ErrorCallback {

    final OrderSettlementForShopActivity activity;

    ShopOrderSubmitErrorCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
