/*
 * Retry button handler made by CouponLoadErrorListener: it shows loading and asks the activity,
 * reached through that parent, to load vouchers again.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponRetryClickListener implements View.OnClickListener {
    final CouponLoadErrorListener parent;

    CouponRetryClickListener(CouponLoadErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.activity.showLoading();
        parent.activity.loadVouchers();
        NBSEventTraceEngine.onClickEventExit();
    }
}
