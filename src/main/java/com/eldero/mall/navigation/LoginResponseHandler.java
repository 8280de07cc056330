/*
 * Turns the login response JSON into a CustInfoDto and reports the outcome to the LoginCallback. A
 * return code of 0 passes the customer info on with toLogin false. Any other code reports toLogin
 * true, shows the server's message as a toast and clears the stored credentials. An empty or
 * unparsable response reports null with toLogin false.
 */
package com.eldero.mall.navigation;

import android.content.Context;

import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.StringUtils2;

class LoginResponseHandler implements RequestManager.StringCallback {

	final SessionManager session;
	final Context context;
	final SessionManager.LoginCallback callback;

	LoginResponseHandler(SessionManager session, SessionManager.LoginCallback callback,
			Context context) {
		super();
		this.session = session;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onSuccess(String response) {
		if (!StringUtils2.isEmpty(response)) {
			CustInfoDto cid = JsonParser.fromJson(response, CustInfoDto.class);
			if (cid != null) {
				if (cid.getRtnCode() == 0) {
					if (callback != null) {
						callback.onResult(cid.getCustInfo(), false, null);
					}
				} else {
					// 登录失败，弹出提示（完全退出）
					if (callback != null) {
						callback.onResult(null, true, null);
					}

					ToastUtil.showToast(context, cid.getRtnMsg());
					// Clearing the credentials makes the next loginWithStoredCredentials call
					// report logged-out without sending a request.
					session.saveLoginInfo(context, "", "", "");
				}
			} else {
				if (callback != null) {
					callback.onResult(null, false, null);
				}
			}
		} else {

			if (callback != null) {
				callback.onResult(null, false, null);
			}
		}
	}
}
