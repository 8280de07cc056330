/*
 * Handles the send-code response. It hides loading, keeps the parsed SendMsgBean on the activity,
 * starts the countdown on return code 0 and toasts the server message otherwise.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class RegisterSendCodeHandler implements RequestManager.StringCallback {
    final RegisterActivity activity;

    RegisterSendCodeHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        // The field is overwritten on every response, including with null when parsing fails.
        activity.sendMsgBean = JsonParser.fromJson(s, SendMsgBean.class);
        if (activity.sendMsgBean != null) {
            if (activity.sendMsgBean.getRtnCode() == 0) {
                activity.startCountdown();
            } else {
                activity.showToast(activity.sendMsgBean.getRtnMsg());
            }
        }
    }
}
