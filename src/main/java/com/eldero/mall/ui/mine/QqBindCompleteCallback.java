/*
 * Shows the bind screen's loader as a request starts; QqBindErrorHandler hides it on failure.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

/**
 * 绑定请求开始回调实现
 */
/* package */class QqBindCompleteCallback implements RequestManager.StartCallback {
  final QqBindActivity activity;

  /* package */QqBindCompleteCallback(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showLoading();
  }
}
