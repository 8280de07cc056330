/*
 * Runs the adapter's offAction when the network-error view is clicked, and skips it when offAction
 * is null; trace enter and exit calls wrap the click.
 */
package com.eldero.mall.widget.pagestate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OffClickListener implements View.OnClickListener {

    final ConfiguredPageAdapter adapter;

    OffClickListener(ConfiguredPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
    	if (adapter.offAction != null) {
    		adapter.offAction.run();
		}
        NBSEventTraceEngine.onClickEventExit();
    }
}
