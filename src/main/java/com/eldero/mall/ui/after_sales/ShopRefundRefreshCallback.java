/*
 * Shows the shop refund list's loading indicator as soon as a request begins.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ShopRefundRefreshCallback implements RequestManager.StartCallback {
    final ShopRefundListActivity activity;

    ShopRefundRefreshCallback(ShopRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
