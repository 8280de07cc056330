/*
 * Shows the refund detail loading indicator when a request starts. Its body is the same as
 * RefundDetailCloseCallback's.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundDetailDismissCallback implements RequestManager.StartCallback {
    final RefundDetailActivity activity;

    RefundDetailDismissCallback(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
