/*
 * Request start callback that shows the cancel-order loading indicator. The success and error
 * callbacks for this screen call hideLoading to clear it.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class CancelOrderLoadingCallback implements StartCallback {
    final CancelOrderActivity activity;

    CancelOrderLoadingCallback(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
