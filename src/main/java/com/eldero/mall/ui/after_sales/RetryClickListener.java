/*
 * Retries loading one dispute list page after an error. It hides that page's list and its empty,
 * error and load layouts, shows the loading indicator and calls loadList for the handler's page
 * index.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    /**
     * The activity, list view and page index all come from the error handler that created this
     * listener, so the retry targets exactly the page that failed.
     */
    final DisputeListErrorHandler handler;
    final LinearLayout layout;
    final LinearLayout layout1;
    final LinearLayout layout2;

    RetryClickListener(DisputeListErrorHandler handler, LinearLayout layout, LinearLayout layout1, LinearLayout layout2) {
        this.handler = handler;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Given the argument order in DisputeListErrorHandler, layout is the empty layout, layout1
        // the error layout and layout2 the load layout.
        layout.setVisibility(View.GONE);
        handler.listView.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        handler.activity.showLoading();
        handler.activity.loadList(handler.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
