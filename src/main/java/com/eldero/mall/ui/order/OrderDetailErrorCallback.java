/*
 * Error callback that only hides the order detail loading view. It shows no failure state, so the
 * current content stays on screen.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class OrderDetailErrorCallback implements RequestManager.ErrorCallback {
	final OrderDetailActivity activity;
	OrderDetailErrorCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity. dismissLoading();
	}
}
