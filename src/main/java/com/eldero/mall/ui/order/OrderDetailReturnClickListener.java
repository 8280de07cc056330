/*
 * Click handler that opens the cancel-order screen with the held order's id, goods list and
 * current status.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailReturnClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailReturnClickListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 101 is passed through unchanged to Navigator.openCancelOrder.
		Navigator.openCancelOrder(activity, order.getOrderId(), order.getGoodsList(),
				101, order.getOrderStatus());
		NBSEventTraceEngine.onClickEventExit();
	}
}
