/*
 * Click handler that closes the order tips bar.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderTipsCloseListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	OrderTipsCloseListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Scrolling is stopped before the layout is hidden, so the text does not keep animating
		// while invisible.
		activity. orderTipsContent.stopScroll();
		activity. orderTipsLayout. setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
