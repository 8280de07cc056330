/*
 * Closes the order tips banner on tap, first stopping its scrolling text and then hiding the
 * banner layout.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseOrderTipsCloseListener implements View.OnClickListener {

    final BaseOrderSettlementActivity activity;

    BaseOrderTipsCloseListener(BaseOrderSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Scrolling is stopped before hiding so the content does not keep animating inside a
        // layout that is gone.
        activity.orderTipsContent.stopScroll();
        activity.orderTipsLayout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
