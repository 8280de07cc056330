/*
 * Error callback for the ID-card lookup: a network error reports null, 0, null, null to
 * showIdCardInfo, the same empty result the success handler sends on failure.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopIdCardErrorCallback implements RequestManager.ErrorCallback {

    final OrderSettlementForShopActivity activity;

    ShopIdCardErrorCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.showIdCardInfo(null, 0, null, null);
    }
}
