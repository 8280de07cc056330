/*
 * On a failed refund detail request, only hides the loading indicator. Unlike
 * RefundDetailRetryErrorListener, it shows no error view, so the current screen stays as it is.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class RefundDetailErrorListener implements RequestManager.ErrorCallback {
    final RefundDetailActivity activity;

    RefundDetailErrorListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
