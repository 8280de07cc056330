/*
 * On a failed collection request it only hides the activity's loading indicator; the error itself
 * is neither shown nor logged.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 获取失败回调实现
 */
/* package */class CollectionErrorHandler implements RequestManager.ErrorCallback {
  final MyCollectionActivity activity;

  /* package */CollectionErrorHandler(MyCollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
