/*
 * On a successful coupon list response, hides the loading state first and then passes the raw text
 * to MyCouponActivity.parseCouponResponse.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class CouponListSuccessListener implements RequestManager.StringCallback {
    final MyCouponActivity activity;

    CouponListSuccessListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        activity.parseCouponResponse(s);
    }
}
