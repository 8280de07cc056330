/*
 * Start callback that does nothing, so the request begins without showing the activity's loading
 * view.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class NoOpVoidCallback implements RequestManager.StartCallback {
	final OrderDetailActivity activity;
	NoOpVoidCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// NO-OP
	}
}
