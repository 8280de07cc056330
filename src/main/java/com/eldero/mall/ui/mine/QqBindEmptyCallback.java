/*
 * Does nothing when a request starts, so the bind screen shows no loader for it.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

/**
 * 无操作的请求开始回调
 */
/* package */class QqBindEmptyCallback implements RequestManager.StartCallback {
  final QqBindActivity activity;

  /* package */QqBindEmptyCallback(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {

  }
}
