/*
 * Does nothing when a group order request starts, so no loader appears for it.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

/**
 * 请求开始 回调实现
 */
/* package */class PtListEmptyCallback implements RequestManager.StartCallback {
  final MyPtListActivity activity;

  /* package */PtListEmptyCallback(MyPtListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }
}
