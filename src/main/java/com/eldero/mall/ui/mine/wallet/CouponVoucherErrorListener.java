/*
 * When a voucher page request fails, stops the voucher list's load-more spinner and turns
 * load-more off, so scrolling does not retry the failed page.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CouponVoucherErrorListener implements RequestManager.ErrorCallback {
    final MyCouponActivity activity;

    CouponVoucherErrorListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.voucherListView.stopLoadMore();
        activity.voucherListView.setPullLoadEnable(false);
    }
}
