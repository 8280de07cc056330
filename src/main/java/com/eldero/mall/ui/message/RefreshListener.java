/*
 * Start callback that only shows loading; unlike RefreshStartListener, it leaves isRefreshing
 * untouched.
 */
package com.eldero.mall.ui.message;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class RefreshListener implements StartCallback {
	
	final MessageActivity activity;
	
	/*package*/ RefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		this.activity.showLoading();
	}
}
