/*
 * Request start callback that does nothing when the request starts and leaves the settlement
 * screen's indicators untouched.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SettlementNoopCallback implements RequestManager.StartCallback {

	final OrderSettlementForSelfActivity activity;

	SettlementNoopCallback(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

}
