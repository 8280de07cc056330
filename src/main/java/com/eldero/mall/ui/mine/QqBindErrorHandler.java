/*
 * Hides the bind screen's loader when a bind request fails, and tells the user nothing about the
 * error.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 绑定响应出错回调实现
 */
/* package */class QqBindErrorHandler implements RequestManager.ErrorCallback {
  final QqBindActivity activity;

  /* package */QqBindErrorHandler(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
