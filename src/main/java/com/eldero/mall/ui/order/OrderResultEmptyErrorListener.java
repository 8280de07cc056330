/*
 * Error callback for the result screen that ignores the failure, so no indicator is dismissed and
 * no message is shown.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class OrderResultEmptyErrorListener implements RequestManager.ErrorCallback {

	final OrderResultActivity activity;
	
	OrderResultEmptyErrorListener(OrderResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
	}

}
