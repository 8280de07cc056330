/*
 * When the dispute detail request fails, it hides the loading indicator and then switches to the
 * error view, so the spinner is cleared before the error view appears.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class DisputeDetailErrorListener implements ErrorCallback {

    final DisputeDetailActivity activity;

    DisputeDetailErrorListener(final DisputeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final VolleyError error) {
        activity.hideLoading();
        activity.showErrorView();
    }
}
