/*
 * Shows the fragment's loading indicator when the reminder request starts; PushSetSuccessListener
 * or PushSetErrorListener dismisses it.
 */
package com.eldero.mall.ui.live;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class PushSetDoneListener implements StartCallback {
	final LiveFragment fragment;

	PushSetDoneListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.showLoading();
	}
}
