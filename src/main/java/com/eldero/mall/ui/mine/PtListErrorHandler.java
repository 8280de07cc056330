/*
 * On a failed list request, stops the indicator that was in use: the full loader for load type 1,
 * otherwise the list's load-more footer. The error is not shown.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 获取失败回调实现
 */
/* package */class PtListErrorHandler implements RequestManager.ErrorCallback {
  final MyPtListActivity activity;
  final int loadType;

  /* package */PtListErrorHandler(MyPtListActivity activity, int loadType) {
    this.activity = activity;
    this.loadType = loadType;
  }

  @Override
  public void onError(VolleyError error) {
    if (loadType == 1) {
      activity.hideLoading();
    } else {
      activity.listView.stopLoadMore();
    }

  }
}
