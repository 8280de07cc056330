/*
 * Click handler that opens the electronic invoices screen for the held order. It uses the activity
 * as the context and the order id as the only key.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailDeleteListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailDeleteListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Navigator.openElectronicInvoices(activity, order.getOrderId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
