/*
 * On a successful voucher list response, hides loading before
 * MyCouponActivity.parseVoucherResponse handles the raw text.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class VoucherListSuccessListener implements RequestManager.StringCallback {
    final MyCouponActivity activity;

    VoucherListSuccessListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        activity.parseVoucherResponse(s);
    }
}
