/*
 * Handles a click on the retry view. With no available network it builds the no-network dialog for
 * the adapter's target; otherwise it runs retryAction. Trace calls wrap the click.
 */
package com.eldero.mall.widget.pagestate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {

    final ConfiguredPageAdapter adapter;

    RetryClickListener(ConfiguredPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
    	if (!PageStateManager.isNetworkAvailable(PageStateManager.appContext)) {
			PageStateManager.buildNoNetworkDialog(adapter.target);
		}else {
			adapter.retryAction.run();
		}
        NBSEventTraceEngine.onClickEventExit();
    }
}
