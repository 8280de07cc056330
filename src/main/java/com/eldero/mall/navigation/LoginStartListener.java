/*
 * Start callback for the stored-credential login request; it does nothing when the request starts.
 */
package com.eldero.mall.navigation;

class LoginStartListener implements RequestManager.StartCallback {

	final SessionManager session;

	LoginStartListener(SessionManager session) {
		super();
		this.session = session;
	}

	@Override
	public void onStart() {

	}
}
