/*
 * Handles the SMS send reply. It hides the loader and keeps the parsed reply on the activity; on
 * return code 0 it starts the code countdown, otherwise it toasts the server message.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * 发送短信响应回调处理
 */
/* package */class SendMsgResponseHandler implements RequestManager.StringCallback {
  final QqBindActivity activity;

  /* package */SendMsgResponseHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    activity.hideLoading();
    // The reply is stored even on failure, and the field becomes null when parsing fails.
    activity.sendMsgBean = JsonParser.fromJson(response, SendMsgBean.class);
    if (activity.sendMsgBean != null) {
      if (activity.sendMsgBean.getRtnCode() == 0) {
        activity.startCountdown();
      } else {
        activity.showToast(activity.sendMsgBean.getRtnMsg());
      }
    }
  }
}
