/*
 * On a successful refund detail request, hides the loading indicator and passes the raw response
 * to parseDetail. Parsing and return codes are handled there, not here.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundDetailMessageListener implements RequestManager.StringCallback {
    final RefundDetailActivity activity;

    RefundDetailMessageListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        activity.parseDetail(response);
    }
}
