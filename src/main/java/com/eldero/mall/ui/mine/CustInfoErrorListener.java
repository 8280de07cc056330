/*
 * Error callback for the QQ login flow's customer-info request: any Volley error only hides the
 * owning login activity's loading indicator.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CustInfoErrorListener implements RequestManager.ErrorCallback {
	final LoginActivity.LoginQqCallback owner;

	CustInfoErrorListener(LoginActivity.LoginQqCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onError(VolleyError error) {
		owner.loginActivity.dismissLoading();
	}
}
