/*
 * Start callback that shows the order detail loading view when the refresh request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderDetailRefreshCallback implements RequestManager.StartCallback {
	final OrderDetailActivity activity;
	OrderDetailRefreshCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity. showLoading();
	}
}
