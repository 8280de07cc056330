/*
 * Reports a failed login request to the caller's LoginCallback with no customer info, toLogin
 * false and the error's message. With a null callback it does nothing.
 */
package com.eldero.mall.navigation;

import com.android.volley.VolleyError;

class LoginErrorHandler implements RequestManager.ErrorCallback {

	final SessionManager session;
	final SessionManager.LoginCallback callback;

	LoginErrorHandler(SessionManager session, SessionManager.LoginCallback callback) {
		super();
		this.session = session;
		this.callback = callback;
	}

	@Override
	public void onError(VolleyError error) {
		if (callback != null) {
			callback.onResult(null, false, error.getMessage());
		}
	}

}
