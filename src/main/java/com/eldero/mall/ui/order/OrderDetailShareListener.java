package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.third.tracking.ThirdPartyTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 联系客服 button handler (customServiceBtn): opens the online customer-service chat with no goods id
 * and the order detail page's title.
 */
class OrderDetailShareListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	OrderDetailShareListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		new ThirdPartyTracker(). track(activity. context, "", "订单详情页");
		NBSEventTraceEngine.onClickEventExit();
	}
}
