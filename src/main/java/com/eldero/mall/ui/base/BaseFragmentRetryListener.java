/*
 * Set on the retry button by BaseFragment.showLoadingFailure; each click runs the fragment's
 * onRetryClick between the trace engine's enter and exit hooks.
 */
package com.eldero.mall.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseFragmentRetryListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentRetryListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onRetryClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
