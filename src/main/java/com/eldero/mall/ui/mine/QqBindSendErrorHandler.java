/*
 * Hides the loader when the SMS send request fails. The countdown does not start and no message is
 * shown.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 发送短信响应错误消息处理
 */
/* package */class QqBindSendErrorHandler implements RequestManager.ErrorCallback {
  final QqBindActivity activity;

  /* package */QqBindSendErrorHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
