/*
 * Click listener set on the wander-off back button by BaseActivity.showWanderOff; it calls the
 * activity's onBackClick between the trace engine's enter and exit hooks.
 */
package com.eldero.mall.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseActivityBackListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityBackListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
