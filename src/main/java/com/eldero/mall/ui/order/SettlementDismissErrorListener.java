/*
 * Error callback that only dismisses the settlement screen's plain loading indicator and leaves
 * the rest of the screen unchanged.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SettlementDismissErrorListener implements RequestManager.ErrorCallback {

	final OrderSettlementForSelfActivity activity;

	SettlementDismissErrorListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}
}
