/*
 * Does nothing when a self-refund request starts, so no loading indicator or other view changes at
 * that point.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SelfRefundEmptyCallback implements RequestManager.StartCallback {
    final SelfRefundListActivity activity;

    SelfRefundEmptyCallback(SelfRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
