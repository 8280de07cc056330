/*
 * Parses the customer-info reply of the QQ login flow and routes on it. A zero return code with
 * customer data finishes the login with the Base64-decoded id and the password as received. Any
 * other return code opens the QQ bind screen with the stored openId, and an unparsable reply only
 * hides the loading indicator.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.StringUtils;

class CustInfoResponseListener implements RequestManager.StringCallback {
	final LoginActivity.LoginQqCallback owner;

	CustInfoResponseListener(LoginActivity.LoginQqCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response) {
		CustInfoDto custInfoDto = JsonParser.fromJson(response, CustInfoDto.class);
		if (custInfoDto != null) {
			if (custInfoDto.getRtnCode() == 0) {
				CustInfo custInfo = custInfoDto.getCustInfo();
				if (custInfo != null) {
					// 密码是不需要解码的
					owner.loginActivity.finishQqLogin(StringUtils.decodeBase64(custInfo.getCustId()),
							custInfo.getPassword(), "qq",
							custInfo.getCustNm(), custInfo.getToken());
				}
			} else {
				// Loading is hidden before the bind screen starts, and that screen's result
				// returns to the login activity under request code 400.
				owner.loginActivity.dismissLoading();
				Intent intent = new Intent(owner.loginActivity.context, QqBindActivity.class);
				intent.putExtra("openId", owner.loginActivity.openId);
				owner.loginActivity.startActivityForResult(intent, 400);
			}
		} else {
			owner.loginActivity.dismissLoading();
		}
	}
}
