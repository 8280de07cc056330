/*
 * Hides the loader when the account bind request fails; no message is shown.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 响应错误消息处理类
 */
/* package */class QqBindAccountErrorHandler implements RequestManager.ErrorCallback {
  final QqBindActivity activity;

  /* package */QqBindAccountErrorHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
