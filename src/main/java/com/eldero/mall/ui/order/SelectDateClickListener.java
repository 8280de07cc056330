package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the order list when the stored delivery date-time holds a comma, otherwise the order
 * detail. Throws if deliveryDateTime is null.
 */
class SelectDateClickListener implements View.OnClickListener {

	final OrderResultHandler parent;
	
	SelectDateClickListener(OrderResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A comma means more than one value, so the list view with the "date" mode is used instead
		// of a single detail.
		if(parent.activity.deliveryDateTime.contains(",")) {
			Navigator.openOrderList(parent.activity, parent.activity.orderId, "date");
		}else{
			Navigator.openOrderDetail(parent.activity, parent.activity.orderId, StringUtils.encodeBase64(parent.activity.deliveryDateTime));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
