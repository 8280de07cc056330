/*
 * When the video list request fails, it only hides the loading indicator and discards the Volley
 * error.
 */
package com.eldero.mall.ui.video;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class VideoListErrorListener implements RequestManager.ErrorCallback {
	final VideoListActivity activity;
	
	VideoListErrorListener(VideoListActivity activity) {
		this.activity = activity;
	}
	
	public void onError(VolleyError error) {
		activity.hideLoading();
	}
}
