/*
 * Shows the refund activity's loading indicator as a request starts, doing exactly what
 * ApplyRefundReloadCallback does.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ApplyRefundRetryListener implements RequestManager.StartCallback {
    final ApplyRefundActivity activity;
    
    ApplyRefundRetryListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.showLoading();
    }
}
