/*
 * Request start callback that shows the settlement screen's cancelable loading indicator when the
 * request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SettlementCompleteCallback implements RequestManager.StartCallback {

	final OrderSettlementForSelfActivity activity;

	SettlementCompleteCallback(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart() {
		activity.showLoadingCancelable();
	}

}
