/*
 * On a successful load, hides the loading indicator first. It then hands the raw response string
 * and the activity to the static ApplyRefundActivity.handleResponse.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ApplyRefundResponseListener implements RequestManager.StringCallback {
    final ApplyRefundActivity activity;
    
    ApplyRefundResponseListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();
        ApplyRefundActivity.handleResponse(activity, content);
    }
}
