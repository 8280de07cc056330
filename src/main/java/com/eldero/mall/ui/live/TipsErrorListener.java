/*
 * Dismisses the loading indicator that requestRemindTips showed when a tips request fails; no
 * popup is shown.
 */
package com.eldero.mall.ui.live;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class TipsErrorListener implements ErrorCallback {
	final LiveFragment fragment;

	TipsErrorListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(VolleyError error) {
		fragment.dismissLoading();
	}
}
