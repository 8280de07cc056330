/*
 * On success, hides the loading state and then hands the raw response text to
 * MyCrdtActivity.parseCreditResponse.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class CreditResponseListener implements RequestManager.StringCallback {
    final MyCrdtActivity activity;

    CreditResponseListener(MyCrdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        activity.parseCreditResponse(s);
    }
}
