/*
 * Does nothing when a shop refund request begins, leaving the screen unchanged at that moment.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ShopRefundEmptyCallback implements RequestManager.StartCallback {
    final ShopRefundListActivity activity;

    ShopRefundEmptyCallback(ShopRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
