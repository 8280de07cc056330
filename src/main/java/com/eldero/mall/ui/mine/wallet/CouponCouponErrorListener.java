/*
 * When a coupon page request fails, ends the coupon list's load-more spinner and turns load-more
 * off, so scrolling does not retry the failed page.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CouponCouponErrorListener implements RequestManager.ErrorCallback {
    final MyCouponActivity activity;

    CouponCouponErrorListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.couponListView.stopLoadMore();
        activity.couponListView.setPullLoadEnable(false);
    }
}
