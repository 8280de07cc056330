/*
 * Handles the send-verification-code response. It hides loading, then stores the parsed bean on
 * the activity; the stored value is null when parsing fails. Return code 0 starts the countdown,
 * any other code shows the server message.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class SendMsgResponseListener implements RequestManager.StringCallback {
    final LookForPwdActivity activity;

    SendMsgResponseListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        activity.sendMsgBean = JsonParser.parse(result, SendMsgBean.class);
        if (activity.sendMsgBean != null) {
            if (activity.sendMsgBean.getRtnCode() == 0) {
                activity.startCountdown();
            } else {
                activity.showToast(activity.sendMsgBean.getRtnMsg());
            }
        }
    }
}
