/*
 * Start callback for a refresh that shows loading and sets isRefreshing, so list handlers can tell
 * a refresh from an initial load.
 */
package com.eldero.mall.ui.message;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class RefreshStartListener implements StartCallback {
	
	final MessageActivity activity;
	
	/*package*/ RefreshStartListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		this.activity.showLoading();
		this.activity.isRefreshing = true;
	}
}
