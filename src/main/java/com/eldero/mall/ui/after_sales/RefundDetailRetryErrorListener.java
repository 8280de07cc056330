/*
 * On a failed refund detail load, hides the loading indicator and then shows the activity's error
 * view, so the screen leaves the loading state and shows the failure.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class RefundDetailRetryErrorListener implements RequestManager.ErrorCallback {
    final RefundDetailActivity activity;

    RefundDetailRetryErrorListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.showErrorView();
    }
}
