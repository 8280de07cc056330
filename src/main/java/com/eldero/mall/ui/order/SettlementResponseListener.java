/*
 * Success callback that hides the plain loading indicator and then passes the raw response to the
 * settlement screen's handleSettlementResponse.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SettlementResponseListener implements RequestManager.StringCallback {

	final OrderSettlementForSelfActivity activity;
	
	SettlementResponseListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();
		activity.handleSettlementResponse(response);
	}

}
