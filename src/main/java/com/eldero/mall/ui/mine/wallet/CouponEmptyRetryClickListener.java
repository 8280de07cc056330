/*
 * Retry button handler created by CouponEmptyRetryErrorListener: it shows the loading state and
 * requests the coupon list again through the activity held by that parent listener.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponEmptyRetryClickListener implements View.OnClickListener {
    final CouponEmptyRetryErrorListener parent;

    CouponEmptyRetryClickListener(CouponEmptyRetryErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.activity.showLoading();
        parent.activity.loadCoupons();
        NBSEventTraceEngine.onClickEventExit();
    }
}
