/*
 * At request start, shows the full loader only for load type 1. Other load types rely on the
 * list's load-more footer, which PtListErrorHandler and PtListResponseHandler stop.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

/**
 * 请求开始回调实现
 */
/* package */class PtListCompleteCallback implements RequestManager.StartCallback {
  final MyPtListActivity activity;
  final int loadType;

  /* package */PtListCompleteCallback(MyPtListActivity activity, int loadType) {
    this.activity = activity;
    this.loadType = loadType;
  }

  @Override
  public void onStart() {
    if (loadType == 1) {
      activity.showLoading();
    }
  }
}
