/*
 * When a refund request fails, hides the activity's loading indicator. The error itself is
 * ignored, so no message is shown here.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ApplyRefundErrorListener implements RequestManager.ErrorCallback {
    final ApplyRefundActivity activity;
    
    ApplyRefundErrorListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
