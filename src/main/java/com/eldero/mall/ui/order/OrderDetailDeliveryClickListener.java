/*
 * Click handler that opens the order comment list for the held order, passing its full goods list.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailDeliveryClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailDeliveryClickListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unlike OrderDetailCommentClickListener, this route leaves commentPending unchanged.
		Navigator.openOrderCommentList(activity, order.getOrderId(), activity. orderNo,
				order.getAddUser(), order.getShopNm(), order.getGoodsList(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
