/*
 * Error callback that hides the loading indicator and then switches the activity to its
 * load-failure display through showLoadingFailure.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopSubmitErrorCallback implements RequestManager.ErrorCallback {

    final OrderSettlementForShopActivity activity;

    ShopSubmitErrorCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.showLoadingFailure();
    }
}
