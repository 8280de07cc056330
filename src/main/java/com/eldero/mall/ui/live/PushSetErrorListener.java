/*
 * Dismisses the loading indicator when the reminder request fails, leaving the item's reminder
 * flag and icon unchanged.
 */
package com.eldero.mall.ui.live;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class PushSetErrorListener implements ErrorCallback {
	final LiveFragment fragment;

	PushSetErrorListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		fragment.dismissLoading();
	}
}
