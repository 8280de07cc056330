/*
 * Click handler that opens the invoice list with the given list, the merchant name and the freight
 * amount as text, wrapped in click-tracing enter and exit calls.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class InvoiceListClickListener implements View.OnClickListener {

	final OrderSettlementForSelfActivity activity;
	final List list;
	InvoiceListClickListener(OrderSettlementForSelfActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// This is the same navigation as the horizontal strip's tap handler, so both entry points
		// open the same list.
		Navigator.openInvoiceList(activity, list, activity.merchantName, activity.freightAmount+"");
		NBSEventTraceEngine.onClickEventExit();
	}
}
