package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the check stand for the result's orders.
 */
class CheckStandClickListener implements View.OnClickListener {

	/**
	 * The handler whose activity holds resultOrderType and resultOrderIds.
	 */
	final OrderResultHandler parent;

	CheckStandClickListener(OrderResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The order ids are Base64-encoded before they are passed on, and resultOrderIds must not be
		// null here.
		Navigator.openCheckStand(parent.activity, parent.activity.resultOrderType, StringUtils.encodeBase64(parent.activity.resultOrderIds));
		// Matches the enter at the start of onClick.
		NBSEventTraceEngine.onClickEventExit();
	}
}
