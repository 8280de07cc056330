/*
 * Shows the refund detail activity's loading indicator when a request starts. The error and
 * success listeners in this package hide it again.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundDetailCloseCallback implements RequestManager.StartCallback {
    final RefundDetailActivity activity;

    RefundDetailCloseCallback(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
