package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Same routing as CheckOrderClickListener: a comma in resultOrderIds sends the user to the order
 * list, anything else to the detail.
 */
class CheckUnpaidOrderClickListener implements View.OnClickListener {

	final OrderResultHandler parent;
	
	CheckUnpaidOrderClickListener(OrderResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Enter and exit wrap both branches of the click.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// contains throws on a null resultOrderIds, so the activity must set it before this
		// listener can fire.
		if(parent.activity.resultOrderIds.contains(",")) {
			// Several orders open the list in its "date" mode; the ids themselves are not passed
			// on.
			Navigator.openOrderList(parent.activity, parent.activity.resultOrderType, "date");
		}else{
			// The detail screen receives the order id Base64-encoded, so the receiver has to
			// decode it.
			Navigator.openOrderDetail(parent.activity, parent.activity.resultOrderType, StringUtils.encodeBase64(parent.activity.resultOrderIds));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
