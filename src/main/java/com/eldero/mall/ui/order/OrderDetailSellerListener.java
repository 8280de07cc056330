/*
 * Click handler that opens the self-logistics goods list for the held order.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class OrderDetailSellerListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	final List goodsList;
	OrderDetailSellerListener(OrderDetailActivity activity, Order order, List goodsList) {
		this.activity = activity;
		this.order = order;
		this.goodsList = goodsList;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Uses the goodsList given to the constructor rather than order.getGoodsList(), so the
		// creator of this listener chooses which goods appear.
		Navigator.openSelfLogisticsGoodsList(activity, order.getOrderId(),
				order.getAddUser(), order.getShopNm(), goodsList);
		NBSEventTraceEngine.onClickEventExit();
	}
}
