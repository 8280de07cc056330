/*
 * Handles the reply to sending a verification code. It hides loading and stores the parsed
 * SendMsgBean in the activity's sendMsgResult. On return code 0 it starts the countdown, disables
 * the send-code control and shows the masked phone number in sendTips. A non-zero code or a null
 * parse re-enables sending and shows the failure text; only the non-zero code also toasts.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

class ModifyPhoneSendCodeCallback implements RequestManager.StringCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneSendCodeCallback(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        activity.dismissLoadingCancelable();
        activity.sendMsgResult = JsonParser.fromJson(response, SendMsgBean.class);
        if (activity.sendMsgResult != null) {
            if (activity.sendMsgResult.getRtnCode() == 0) {
                // 60 s resend countdown, ticking every second
                activity.countDownTimer = activity.new CodeCountDownTimer(60000L, 1000L);
                activity.countDownTimer.start();
                activity.setSendCodeEnabled(false);
                // msg_send is a format string whose single argument is the phone number as
                // returned by maskPhoneNumber.
                activity.sendTips.setText(activity.getString(R.string.msg_send, CommonUtils.maskPhoneNumber(activity.phone)));
            } else {
                activity.showToast(activity.sendMsgResult.getRtnMsg());
                activity.setSendCodeEnabled(true);
                activity.sendTips.setText(R.string.send_verification_code_failed);
            }
        } else {
            activity.setSendCodeEnabled(true);
            activity.sendTips.setText(R.string.send_verification_code_failed);
        }
    }
}
