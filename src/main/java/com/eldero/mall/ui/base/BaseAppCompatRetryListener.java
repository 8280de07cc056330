/*
 * Set on the retry button by BaseAppCompatActivity.showLoadingFailure; each click runs the
 * activity's onRetryClick between the trace engine's enter and exit hooks.
 */
package com.eldero.mall.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseAppCompatRetryListener implements View.OnClickListener {
    final BaseAppCompatActivity activity;

    BaseAppCompatRetryListener(BaseAppCompatActivity baseAppCompatActivity) {
        this.activity = baseAppCompatActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onRetryClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
