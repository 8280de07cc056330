/*
 * Handles a failed fast-login request by hiding the activity's loading indicator, whatever the
 * error was.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class FastLoginErrorCallback implements RequestManager.ErrorCallback {
	final FastLoginActivity activity;

	FastLoginErrorCallback(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}
}
