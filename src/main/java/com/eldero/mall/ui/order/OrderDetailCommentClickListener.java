/*
 * Click handler that sets commentPending on the activity and opens the order comment list. It
 * passes the order's id, the activity's orderNo, the add user, the shop name and the full goods
 * list.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailCommentClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailCommentClickListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// OrderCompleteDialogListener sets this same flag on its own route to the comment list.
		activity. commentPending = true;

		Navigator.openOrderCommentList(activity, order.getOrderId(), activity. orderNo,
				order.getAddUser(), order.getShopNm(), order.getGoodsList(), 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
