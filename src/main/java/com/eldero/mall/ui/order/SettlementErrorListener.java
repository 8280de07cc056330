/*
 * Error callback that dismisses the settlement screen's cancelable loading indicator, which the
 * cancelable start callback shows.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SettlementErrorListener implements RequestManager.ErrorCallback {

	final OrderSettlementForSelfActivity activity;

	SettlementErrorListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoadingCancelable();
	}

}
