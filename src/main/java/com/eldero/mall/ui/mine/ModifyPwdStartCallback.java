/*
 * Shows the loading indicator when the password-change request starts; ModifyPwdSuccessCallback
 * and ModifyPwdErrorCallback hide it again.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class ModifyPwdStartCallback implements RequestManager.StartCallback {
	final ModifyPwdActivity activity;

	ModifyPwdStartCallback(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}
}
