/*
 * On success it hides the loading indicator and then hands the activity and the raw response to
 * the static handleDetailResponse, which receives the activity explicitly.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager.StringCallback;

class DisputeDetailResponseListener implements StringCallback {

    final DisputeDetailActivity activity;

    DisputeDetailResponseListener(final DisputeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String response) {

        activity.hideLoading();

        DisputeDetailActivity.handleDetailResponse(activity, response);
    }
}
