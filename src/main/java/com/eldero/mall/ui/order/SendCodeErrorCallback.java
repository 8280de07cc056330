/*
 * On a send-code network error, shows the failure text in the result view and re-enables the
 * verify button, so a new code can be requested.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class SendCodeErrorCallback implements RequestManager.ErrorCallback
{
	final BaseOrderSettlementActivity activity;

	SendCodeErrorCallback(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError err)
	{
		activity.sendVerificationCodeResult.setText(R.string.send_verification_code_failed);
		activity.setVerifyButtonEnabled(true);
	}
}
