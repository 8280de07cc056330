/*
 * Shows the full-screen loading only for page one; later pages use the footer spinner that the
 * success and error callbacks hide.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class MyCollectionStartCallback implements RequestManager.StartCallback {
	final MyCollectionActivity activity;

	MyCollectionStartCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if (activity.currentPage == 1) {
			activity.showLoading();
		}
	}
}
