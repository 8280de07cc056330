/*
 * Set on the retry button by BaseActivity.showLoadingFailure; each click runs the activity's
 * onRetryClick between the trace engine's enter and exit hooks.
 */
package com.eldero.mall.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseActivityRetryListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityRetryListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onRetryClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
