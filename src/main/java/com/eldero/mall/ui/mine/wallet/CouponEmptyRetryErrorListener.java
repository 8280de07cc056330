/*
 * When the coupon list request fails, hides loading, shows the coupon error view and sets its
 * retry button to reload coupons.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class CouponEmptyRetryErrorListener implements RequestManager.ErrorCallback {
    final MyCouponActivity activity;

    CouponEmptyRetryErrorListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.couponErrorView.setVisibility(View.VISIBLE);
        // A view keeps a single click listener, so each failure replaces the earlier one instead
        // of adding another.
        activity.couponErrorView.findViewById(R.id.retry_btn).setOnClickListener(new CouponEmptyRetryClickListener(this));
    }
}
