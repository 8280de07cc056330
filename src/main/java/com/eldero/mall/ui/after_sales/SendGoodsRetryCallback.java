/*
 * Shows the send-goods loading indicator when a request begins, to be hidden again by the matching
 * completion callbacks.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SendGoodsRetryCallback implements RequestManager.StartCallback {
    final SendGoodsActivity activity;

    SendGoodsRetryCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
