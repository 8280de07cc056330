/*
 * Shows the list activity's loading indicator when a request starts.
 */
package com.eldero.mall.ui.video;

import com.eldero.mall.navigation.RequestManager;

class VideoListRefreshListener implements RequestManager.StartCallback {
	final VideoListActivity activity;
	
	VideoListRefreshListener(VideoListActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
		activity.showLoading();
	}
}
