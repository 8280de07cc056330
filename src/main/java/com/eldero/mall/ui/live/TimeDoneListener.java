/*
 * Shows the loading indicator when the server time request, the first step of each load, starts.
 */
package com.eldero.mall.ui.live;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class TimeDoneListener implements StartCallback {
	final LiveFragment fragment;

	TimeDoneListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.showLoading();
	}
}
