/*
 * Start callback that clears the coupon page before a request by hiding its error, empty and hint
 * views, then showing the loading state.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.eldero.mall.navigation.RequestManager;

class CouponViewsHideCallback implements RequestManager.StartCallback {

    final MyCouponActivity activity;

    CouponViewsHideCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.couponErrorView.setVisibility(View.GONE);
        activity.couponEmptyView.setVisibility(View.GONE);
        activity.couponHintView.setVisibility(View.GONE);
        activity.showLoading();
    }
}
