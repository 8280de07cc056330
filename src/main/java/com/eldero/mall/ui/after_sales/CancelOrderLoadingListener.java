/*
 * Shows the cancel-order loading indicator when a request starts, doing the same thing as
 * CancelOrderLoadingCallback.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class CancelOrderLoadingListener implements StartCallback {
    final CancelOrderActivity activity;

    CancelOrderLoadingListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
