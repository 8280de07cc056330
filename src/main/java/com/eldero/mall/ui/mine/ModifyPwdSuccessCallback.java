/*
 * Handles the password-change response by hiding the loading indicator, parsing the JSON into a
 * Dto and acting on its return code.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;

class ModifyPwdSuccessCallback implements RequestManager.StringCallback {
	final ModifyPwdActivity activity;

	ModifyPwdSuccessCallback(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();
		Dto result = JsonParser.fromJson(response, Dto.class);
		// An unparseable response gives null, so nothing happens beyond hiding the loading
		// indicator.
		if (result != null) {
			// On code 0 the app opens LoginActivity, finishes this screen and clears the saved
			// login info and token. Any other code shows the server's message.
			if (result.getRtnCode() == 0) {
				activity.showToast("密码修改成功");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
				SessionManager.getInstance().saveLoginInfo(activity.context, "", "", "");
				CommonUtils.clearLoginToken(activity.context);
			} else {
				activity.showToast(result.getRtnMsg());
			}
		}
	}
}
