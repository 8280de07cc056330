/*
 * Shows the fragment's loading indicator as soon as the top-level category request starts.
 */
package com.eldero.mall.ui.category;

import com.eldero.mall.navigation.RequestManager;

class RetryCallback implements RequestManager.StartCallback {

	final CategoryFragment cartFragent;

	RetryCallback(CategoryFragment cartFragent) {
		this.cartFragent = cartFragent;
	}

	@Override
	public void onStart() {
		cartFragent.showLoading();
	}

}
