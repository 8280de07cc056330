/*
 * Shows the loading indicator whenever a request starts, without the first-page check that
 * MyCollectionStartCallback makes.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class MyCollectionLoadingCallback implements RequestManager.StartCallback {
	final MyCollectionActivity activity;

	MyCollectionLoadingCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}
}
