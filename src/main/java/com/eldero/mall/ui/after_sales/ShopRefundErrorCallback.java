/*
 * Handles a network error on the shop refund list by only dismissing the loading indicator. No
 * message or error view appears.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopRefundErrorCallback implements RequestManager.ErrorCallback {
    final ShopRefundListActivity activity;

    ShopRefundErrorCallback(ShopRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
    }
}
