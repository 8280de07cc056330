/*
 * Click handler that opens the goods detail page for the id stored in the clicked view's tag.
 */
package com.eldero.mall.ui.order;

import android.content.Context;
import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderNumberCopyListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	OrderNumberCopyListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// String concatenation turns a null tag into the text null rather than throwing.
		Navigator.openGoodsDetail((Context) activity, "" + v.getTag());
		NBSEventTraceEngine.onClickEventExit();
	}
}
