/*
 * Error callback for order submission that only dismisses the settlement screen's loading
 * indicator and changes nothing else.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class OrderSubmitErrorListener implements RequestManager.ErrorCallback {

	final OrderSettlementForSelfActivity activity;
	
	OrderSubmitErrorListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}

}
