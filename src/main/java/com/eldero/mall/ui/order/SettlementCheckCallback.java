/*
 * Request start callback that shows the settlement screen's plain loading indicator, not the
 * cancelable one.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SettlementCheckCallback implements RequestManager.StartCallback {

	final OrderSettlementForSelfActivity activity;

	SettlementCheckCallback(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

}
