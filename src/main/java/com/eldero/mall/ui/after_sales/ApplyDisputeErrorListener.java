/*
 * When a dispute request fails, hides the activity's loading indicator. The error itself is
 * ignored, so no message is shown here.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ApplyDisputeErrorListener implements RequestManager.ErrorCallback {
    final ApplyDisputeActivity activity;
    
    ApplyDisputeErrorListener(ApplyDisputeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
