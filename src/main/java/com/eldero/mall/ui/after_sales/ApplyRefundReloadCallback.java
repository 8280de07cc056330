/*
 * Shows the refund activity's loading indicator when a request starts. The success and error
 * listeners dismiss it again.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ApplyRefundReloadCallback implements RequestManager.StartCallback {
    final ApplyRefundActivity activity;
    
    ApplyRefundReloadCallback(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.showLoading();
    }
}
