/*
 * Hides the loader when the login request fails; the error is dropped and nothing else on screen
 * changes.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 登录错误消息处理
 */
/* package */class QqBindLoginErrorHandler implements RequestManager.ErrorCallback {
  final QqBindActivity activity;

  /* package */QqBindLoginErrorHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
