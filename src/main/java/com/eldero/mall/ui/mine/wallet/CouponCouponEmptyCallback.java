/*
 * Start callback for MyCouponActivity whose onStart does nothing, so a request that uses it
 * changes no views when it begins.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class CouponCouponEmptyCallback implements RequestManager.StartCallback {

    final MyCouponActivity activity;

    CouponCouponEmptyCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
