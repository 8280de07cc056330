/*
 * Request error callback for the cancel-order screen that only hides the loading indicator. The
 * error itself is neither inspected nor shown.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class CancelOrderErrorListener implements ErrorCallback {

    final CancelOrderActivity activity;

    CancelOrderErrorListener(final CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final VolleyError error) {
        activity.hideLoading();
    }
}
