/*
 * Error callback for MyCouponActivity that ignores the failure: it changes no views, shows no
 * message and drops the error object.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CouponIgnoreErrorListener implements RequestManager.ErrorCallback {
    final MyCouponActivity activity;

    CouponIgnoreErrorListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
