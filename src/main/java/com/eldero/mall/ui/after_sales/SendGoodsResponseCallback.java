/*
 * Handles a successful send-goods request by hiding the loading indicator and handing the raw
 * response body to the activity's handleResult.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SendGoodsResponseCallback implements RequestManager.StringCallback {
    final SendGoodsActivity activity;

    SendGoodsResponseCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.dismissLoading();
        this.activity.handleResult(result);
    }
}
