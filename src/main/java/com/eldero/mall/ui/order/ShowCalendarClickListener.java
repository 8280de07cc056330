package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the check stand for the current order, whatever the delivery date-time holds.
 */
class ShowCalendarClickListener implements View.OnClickListener {

	final OrderResultHandler parent;

	ShowCalendarClickListener(OrderResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The date-time is Base64-encoded before it is passed on, and deliveryDateTime must not be
		// null here.
		Navigator.openCheckStand(parent.activity, parent.activity.orderId, StringUtils.encodeBase64(parent.activity.deliveryDateTime));
		NBSEventTraceEngine.onClickEventExit();
	}
}
