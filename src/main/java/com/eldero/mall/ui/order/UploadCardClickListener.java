/*
 * Opens the card upload screen for a result and prefills the receiver name and the card value when
 * they are present.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UploadCardClickListener implements View.OnClickListener {

	final OrderSettlementForSelfActivity activity;
	final String card;
	
	UploadCardClickListener(OrderSettlementForSelfActivity activity, String card) {
		this.activity = activity;
		this.card = card;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent = new Intent(activity.context, UploadCardActivity.class);
		// The name extra is added only when delivery info exists and its receiver name is not
		// empty, so the upload screen may receive no name.
		if(activity.deliveryInfo != null
				&&!StringUtils2.isEmpty(activity.deliveryInfo.getRecivNm())) {
			intent.putExtra("name", activity.deliveryInfo.getRecivNm());
		}
		if(!StringUtils2.isEmpty(card)) {
			intent.putExtra("card", card);
		}
		// Request code 1001 identifies this screen's result when it returns to the settlement
		// activity.
		activity.startActivityForResult(intent, 1001);
		NBSEventTraceEngine.onClickEventExit();
	}
}
