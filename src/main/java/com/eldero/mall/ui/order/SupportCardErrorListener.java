/*
 * Error callback for the card support check that sets up the payment types as if cards were not
 * supported.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SupportCardErrorListener implements RequestManager.ErrorCallback {

	final OrderSettlementForSelfActivity activity;
	
	SupportCardErrorListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
		activity.initPayTypes(false);
	}

}
