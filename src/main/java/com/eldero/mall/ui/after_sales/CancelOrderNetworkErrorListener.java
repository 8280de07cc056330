/*
 * On a failed request it hides the cancel-order loading indicator and nothing else, just as
 * CancelOrderErrorListener does, so no message reaches the user from here.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class CancelOrderNetworkErrorListener implements ErrorCallback {
    final CancelOrderActivity activity;

    CancelOrderNetworkErrorListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
