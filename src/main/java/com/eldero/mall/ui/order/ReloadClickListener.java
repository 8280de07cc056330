/*
 * On click it calls onBackClick on the order list activity inside the click trace calls, matching
 * RefreshClickListener step for step.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReloadClickListener implements View.OnClickListener {

    final OrderListActivity activity;

    ReloadClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
