/*
 * Network error callback for the ID card lookup that clears the settlement screen's ID card
 * display by binding nulls and validity flag 0.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class IdCardErrorListener implements RequestManager.ErrorCallback {

	final OrderSettlementForSelfActivity activity;
	
	IdCardErrorListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.bindIdCardInfo(null, 0, null, null);
	}

}
