/*
 * Error callback for OrderDetailActivity requests that ignores any Volley error, so nothing on
 * screen changes when the request fails.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class NoOpErrorCallback implements RequestManager.ErrorCallback {
	final OrderDetailActivity activity;
	NoOpErrorCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		// Note: NO-OP.
	}
}
