/*
 * Start callback for MyCouponActivity whose onStart is empty, so a request that uses it begins
 * with no view changes.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class CouponPlainCallback implements RequestManager.StartCallback {

    final MyCouponActivity activity;

    CouponPlainCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
