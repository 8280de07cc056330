/*
 * Retries loading one order-list page after an error. It hides the refused, failure and empty
 * layouts and the list itself, shows the loading indicator, then calls loadData for the page held
 * by the parent error listener.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryButtonClickListener implements View.OnClickListener {
    final OrderListErrorRetryListener parent;
    final LinearLayout refusedLayout;
    final LinearLayout failureLayout;
    final LinearLayout emptyLayout;

    RetryButtonClickListener(OrderListErrorRetryListener parent, LinearLayout refusedLayout, LinearLayout failureLayout, LinearLayout emptyLayout) {
        this.parent = parent;
        this.refusedLayout = refusedLayout;
        this.failureLayout = failureLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // All four views are hidden before loading starts, so while the request runs the loading
        // indicator is the only one of them on screen.
        refusedLayout.setVisibility(View.GONE);
        parent.listView.setVisibility(View.GONE);
        failureLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        parent.activity.showLoading();
        parent.activity.loadData(parent.page);
        NBSEventTraceEngine.onClickEventExit();
    }
}
