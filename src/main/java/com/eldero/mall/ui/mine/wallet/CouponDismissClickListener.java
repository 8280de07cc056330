/*
 * Click listener that closes MyCouponActivity by calling finish, with the trace engine's enter and
 * exit hooks placed around the call for this click.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponDismissClickListener implements View.OnClickListener {
    final MyCouponActivity activity;

    CouponDismissClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // The exit hook runs after finish so that each enter hook has a matching exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
