/*
 * Starts the owning list's load-more when the footer is clicked, with the trace engine's enter and
 * exit calls wrapped around that call.
 */
package com.eldero.mall.widget.xlistview;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class XListViewFooterClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewFooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        listView.startLoadMore();
        NBSEventTraceEngine.onClickEventExit();
    }
}
