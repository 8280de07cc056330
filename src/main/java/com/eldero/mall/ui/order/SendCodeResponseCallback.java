/*
 * Handles the send-code response, storing the parsed SendMsgBean on the activity. A zero return
 * code starts the countdown timer, disables the verify button and shows success. A nonzero code or
 * an unparseable response shows failure and re-enables the button.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class SendCodeResponseCallback implements RequestManager.StringCallback
{
	final BaseOrderSettlementActivity activity;

	SendCodeResponseCallback(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		activity.smsBean = JsonParser.fromJson(response, SendMsgBean.class);
		if (activity.smsBean != null)
		{
			if (activity.smsBean.getRtnCode() == 0)
			{ // 发送验证码成功
				// VerifyCodeTimer is an inner class, so it is built with activity.new and stored
				// on the activity before being started with 60000L and 1000L.
				activity.verifyCodeTimer = activity.new VerifyCodeTimer(60000L, 1000L);
				activity.verifyCodeTimer.start();
				activity.setVerifyButtonEnabled(false);
				activity.sendVerificationCodeResult.setText(R.string.send_verification_code_success);
			}
			else
			{ // 发送验证码失败
				// A parsed but rejected response also toasts the server's rtnMsg.
				activity.showToast(activity.smsBean.getRtnMsg());
				activity.sendVerificationCodeResult.setText(R.string.send_verification_code_failed);
				activity.setVerifyButtonEnabled(true);
			}
		}
		else
		{
			// An unparseable response gets the same text and button state as a rejection, but no
			// toast.
			activity.sendVerificationCodeResult.setText(R.string.send_verification_code_failed);
			activity.setVerifyButtonEnabled(true);
		}
	}
}
