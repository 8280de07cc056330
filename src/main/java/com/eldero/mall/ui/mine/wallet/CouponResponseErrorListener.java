package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

/**
 * First voucher load succeeded; hides loading, then parses the response.
 */
class CouponResponseErrorListener implements RequestManager.StringCallback {
    final MyCouponActivity activity;

    CouponResponseErrorListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        activity.parseVoucherResponse(s);
    }
}
