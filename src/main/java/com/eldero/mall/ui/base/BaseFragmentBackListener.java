/*
 * Click listener set on the wander-off back button by BaseFragment.showWanderOff; it calls the
 * fragment's onBackClick between the trace engine's enter and exit hooks.
 */
package com.eldero.mall.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseFragmentBackListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentBackListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
