/*
 * Click handler that sets payPending on the activity and opens the checkout stand with the
 * activity's orderNo and the held order's id.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailRemindListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailRemindListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Set before navigation, so the flag is already true when the checkout screen takes over.
		activity. payPending = true;
		Navigator.openCheckStand(activity, activity. orderNo, order.getOrderId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
