/*
 * Shows the send-goods loading indicator as a request begins; the response and error callbacks
 * here dismiss it.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SendGoodsRefreshCallback implements RequestManager.StartCallback {
    final SendGoodsActivity activity;

    SendGoodsRefreshCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
