/*
 * Click handler that opens the shop logistics screen for the held order. It passes only the order
 * id and uses the activity as the navigation context.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailCancelClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailCancelClickListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Navigator.openShopLogistics(activity, order.getOrderId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
