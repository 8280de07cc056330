/*
 * Cleans up after a failed favourites request. Page one hides the full-screen loading; later pages
 * set loadStatus to 1 and hide the footer spinner.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MyCollectionErrorCallback implements RequestManager.ErrorCallback {
	final MyCollectionActivity activity;

	MyCollectionErrorCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		if (activity.currentPage == 1) {
			activity.dismissLoading();
		} else {
			activity.loadStatus = 1;
			activity.loadingIcon.clearAnimation();
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}
}
