package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Same routing as SelectDateClickListener: a comma in deliveryDateTime sends the user to the order
 * list, anything else to the detail.
 */
class SelectDateOrTimeClickListener implements View.OnClickListener {

	final OrderResultHandler parent;
	
	SelectDateOrTimeClickListener(OrderResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// contains throws on a null deliveryDateTime, so the activity must set it before this
		// listener can fire.
		if(parent.activity.deliveryDateTime.contains(",")) {
			Navigator.openOrderList(parent.activity, parent.activity.orderId, "date");
		}else{
			// The detail screen receives the date-time Base64-encoded, so the receiver has to
			// decode it.
			Navigator.openOrderDetail(parent.activity, parent.activity.orderId, StringUtils.encodeBase64(parent.activity.deliveryDateTime));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
