/*
 * Shows the upload loader when a profile request starts; PersonInfoErrorHandler and
 * AvatarResponseHandler hide that same loader.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

/**
 * 提交开始回调实现
 */
/* package */class PersonInfoCompleteCallback implements RequestManager.StartCallback {
  final PersonInfoActivity activity;

  /* package */PersonInfoCompleteCallback(PersonInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showUploadLoading();
  }
}
