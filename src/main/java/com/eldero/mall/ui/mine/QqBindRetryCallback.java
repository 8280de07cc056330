/*
 * Shows the bind screen's loader as a login request starts; QqBindLoginErrorHandler and
 * LoginResponseHandler hide it on failure.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

/**
 * 登录请求开始回调实现
 */
/* package */class QqBindRetryCallback implements RequestManager.StartCallback {
  final QqBindActivity activity;

  /* package */QqBindRetryCallback(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showLoading();
  }
}
