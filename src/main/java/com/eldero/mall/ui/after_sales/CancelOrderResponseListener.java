/*
 * Success callback that hides the loading indicator first and then passes the raw response string
 * to the activity's handleResponse.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager.StringCallback;

class CancelOrderResponseListener implements StringCallback {

    final CancelOrderActivity activity;

    CancelOrderResponseListener(final CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {
        activity.hideLoading();

        activity.handleResponse(response);
    }
}
