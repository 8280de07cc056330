package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.third.tracking.ThirdPartyTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Share button handler; it only records a tracking event with an empty label and the order detail
 * page name.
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
