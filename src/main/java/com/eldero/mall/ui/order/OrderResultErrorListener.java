/*
 * Error callback for the result screen that only dismisses the cancelable loading indicator, which
 * the completion start callback shows.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class OrderResultErrorListener implements RequestManager.ErrorCallback {

	final OrderResultActivity activity;
	
	OrderResultErrorListener(OrderResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
		activity.dismissLoadingCancelable();
	}

}
