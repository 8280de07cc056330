/*
 * Opens LiveNoticeListActivity from the live list fragment's context on click, wrapping the call
 * in click-tracing enter and exit calls.
 */
package com.solrabex.lvb.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LiveNoticeListClickListener implements View.OnClickListener {

    final LiveListFragment fragment;

    LiveNoticeListClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit tracing calls must stay paired around the work they wrap.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.context.startActivity(new Intent(fragment.context, LiveNoticeListActivity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
