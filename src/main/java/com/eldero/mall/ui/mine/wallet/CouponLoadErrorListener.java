/*
 * When the voucher request fails, hides loading, shows the voucher error view and sets its retry
 * button to a CouponRetryClickListener that reloads vouchers.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class CouponLoadErrorListener implements RequestManager.ErrorCallback {
    final MyCouponActivity activity;

    CouponLoadErrorListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.voucherErrorView.setVisibility(View.VISIBLE);
        // Passing this listener gives the retry handler its route back to the activity.
        activity.voucherErrorView.findViewById(R.id.retry_btn).setOnClickListener(new CouponRetryClickListener(this));
    }
}
