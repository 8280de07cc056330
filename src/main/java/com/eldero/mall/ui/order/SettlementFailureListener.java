/*
 * Error callback that hides the settlement screen's plain loading indicator and then shows its
 * loading-failure state.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SettlementFailureListener implements RequestManager.ErrorCallback {

	final OrderSettlementForSelfActivity activity;
	
	SettlementFailureListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		activity.showLoadingFailure();
	}

}
