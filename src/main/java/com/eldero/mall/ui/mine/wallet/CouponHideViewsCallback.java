/*
 * Start callback that clears the voucher page before a request by hiding its error, empty and hint
 * views, then showing the loading state.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.eldero.mall.navigation.RequestManager;

class CouponHideViewsCallback implements RequestManager.StartCallback {

    final MyCouponActivity activity;

    CouponHideViewsCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Hiding these first means a retry after an error shows only the spinner.
        activity.voucherErrorView.setVisibility(View.GONE);
        activity.voucherEmptyView.setVisibility(View.GONE);
        activity.voucherHintView.setVisibility(View.GONE);
        activity.showLoading();
    }
}
