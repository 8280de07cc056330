/*
 * Request start callback for the result screen that does nothing, so the request starts without a
 * loading indicator.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderResultEmptyCallback implements RequestManager.StartCallback {

	final OrderResultActivity activity;
	
	OrderResultEmptyCallback(OrderResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

}
