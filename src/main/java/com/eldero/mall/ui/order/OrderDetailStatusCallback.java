/*
 * Success handler that hides the loading view first and then hands the raw response string to the
 * activity's handleResponse.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderDetailStatusCallback implements RequestManager.StringCallback {
	final OrderDetailActivity activity;
	OrderDetailStatusCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity. dismissLoading();
		activity. handleResponse(response);
	}
}
