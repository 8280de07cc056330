/*
 * On a failed upload it hides the upload loader shown by PersonInfoCompleteCallback, and shows the
 * user nothing.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 获取失败实现
 */
/* package */class PersonInfoErrorHandler implements RequestManager.ErrorCallback {
  final PersonInfoActivity activity;

  /* package */PersonInfoErrorHandler(PersonInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideUploadLoading();
  }
}
