/*
 * Error callback for a request that only hides the activity's loading indicator and ignores the
 * error itself.
 */
package com.eldero.mall.ui.message;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class LoadErrorListener implements ErrorCallback {

	final MessageActivity activity;
	
	/*package*/ LoadErrorListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		this.activity.hideLoading();
	}
}
