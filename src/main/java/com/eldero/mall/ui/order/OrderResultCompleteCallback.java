/*
 * Request start callback that shows the result screen's cancelable loading indicator.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderResultCompleteCallback implements RequestManager.StartCallback {

	final OrderResultActivity activity;
	
	OrderResultCompleteCallback(OrderResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.showLoadingCancelable();
	}

}
