/*
 * Handles a network error on a send-goods request. It first hides the loading indicator, then
 * shows the activity's load-error state so the failure is visible.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SendGoodsErrorCallback implements RequestManager.ErrorCallback {
    final SendGoodsActivity activity;

    SendGoodsErrorCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
        this.activity.showLoadError();
    }
}
