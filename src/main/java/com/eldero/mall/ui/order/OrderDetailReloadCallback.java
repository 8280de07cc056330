/*
 * Start callback that shows the order detail loading view when the reload request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderDetailReloadCallback implements RequestManager.StartCallback {
	final OrderDetailActivity activity;
	OrderDetailReloadCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity. showLoading();
	}
}
