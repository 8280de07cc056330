/*
 * Finishes the dispute list activity on click, bracketed by trace calls. Its body is the same as
 * DisputeListBackClickListener's.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭页面
 */
class DisputeListCloseClickListener implements View.OnClickListener {

    final DisputeListActivity activity;

    DisputeListCloseClickListener(DisputeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
