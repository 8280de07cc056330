/*
 * Request start callback for the settlement screen that does nothing, so no loading indicator
 * appears.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SettlementEmptyCallback implements RequestManager.StartCallback {

	final OrderSettlementForSelfActivity activity;

	SettlementEmptyCallback(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

}
