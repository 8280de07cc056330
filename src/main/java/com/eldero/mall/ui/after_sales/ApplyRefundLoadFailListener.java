/*
 * On a failed load request, hides the loading indicator and then switches the refund activity to
 * its load-failed view. The error's details are not used.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ApplyRefundLoadFailListener implements RequestManager.ErrorCallback {
    final ApplyRefundActivity activity;
    
    ApplyRefundLoadFailListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.showLoadFailed();
    }
}
