/*
 * Start callback for MyCouponActivity with an empty onStart, so a request started through it shows
 * no loading state and hides no views.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class CouponEmptyCallback implements RequestManager.StartCallback {

    final MyCouponActivity activity;

    CouponEmptyCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
