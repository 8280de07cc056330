package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the order list when the result's order ids hold a comma, otherwise the order detail.
 * Throws if resultOrderIds is null.
 */
class CheckOrderClickListener implements View.OnClickListener {

	final OrderResultHandler parent;
	
	CheckOrderClickListener(OrderResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Enter and exit wrap the whole click, and both branches fall through to the exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A comma means more than one order, so the list view with the "date" mode is used instead
		// of a single detail.
		if(parent.activity.resultOrderIds.contains(",")) {
			Navigator.openOrderList(parent.activity, parent.activity.resultOrderType, "date");
		}else{
			// A single id is Base64-encoded before it reaches the detail screen.
			Navigator.openOrderDetail(parent.activity, parent.activity.resultOrderType, StringUtils.encodeBase64(parent.activity.resultOrderIds));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
