/*
 * Start callback for MyCrdtActivity that shows the loading state when a request begins. Unlike the
 * coupon callbacks, it hides no views.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class CreditHideCallback implements RequestManager.StartCallback {
    final MyCrdtActivity activity;

    CreditHideCallback(MyCrdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
