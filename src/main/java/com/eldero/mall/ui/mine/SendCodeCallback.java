/*
 * Handles the send-verification-code response for FastLoginActivity. It stores the parsed result
 * on the activity, and on success it shows a tip with the phone number partly masked and starts
 * the activity's countdown.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class SendCodeCallback implements RequestManager.StringCallback {
    final FastLoginActivity activity;

    SendCodeCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();
        // The parsed result is kept on the activity itself, so it stays readable after this
        // callback ends; null means the response did not parse, and then nothing more happens.
        activity.sendMsgResult = JsonParser.parse(response, SendMsgBean.class);
        if (activity.sendMsgResult != null) {
            if (activity.sendMsgResult.getRtnCode()
                    == 0) {
                // Characters 4 to 7 are masked: 12345678901 shows as 123****8901. phone needs at
                // least 7 characters, or substring throws.
                activity.tipView.setText("验证短信已发送至"
                        + activity.phone.substring(0, 3)
                        + "****"
                        + activity.phone.substring(7, activity.phone.length()));
                activity.startCountdown();
            } else {
                activity.showToast(activity.sendMsgResult.getRtnMsg());
            }
        }
    }
}
