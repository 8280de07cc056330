/*
 * Hides the loading indicator of the password-change screen when its request fails; the error
 * itself is not inspected.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ModifyPwdErrorCallback implements RequestManager.ErrorCallback {
	final ModifyPwdActivity activity;

	ModifyPwdErrorCallback(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}
}
