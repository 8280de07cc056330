/*
 * Error callback for loading the order detail.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class OrderDetailLoadErrorCallback implements RequestManager.ErrorCallback {
	final OrderDetailActivity activity;
	OrderDetailLoadErrorCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity. dismissLoading();
		// Loading is hidden first, and the failure view is then shown in its place.
		activity. showLoadingFailure();
	}
}
