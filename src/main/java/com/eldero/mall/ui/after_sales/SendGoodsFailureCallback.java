/*
 * Handles a network error on a send-goods request by only hiding the loading indicator. No error
 * view or message is shown, so the screen stays as it was.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SendGoodsFailureCallback implements RequestManager.ErrorCallback {
    final SendGoodsActivity activity;

    SendGoodsFailureCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
    }
}
