/*
 * Refresh error callback that hides loading and clears isRefreshing, the flag LoadMoreListener and
 * the list handlers check before acting.
 */
package com.eldero.mall.ui.message;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class RefreshErrorListener implements ErrorCallback {

	final MessageActivity activity;

	/*package*/ RefreshErrorListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		this.activity.hideLoading();
		this.activity.isRefreshing = false;
	}
}
