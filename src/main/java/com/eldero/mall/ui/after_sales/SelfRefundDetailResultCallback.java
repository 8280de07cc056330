/*
 * Handles a successful self-refund detail request by hiding the loading indicator, then passing
 * the raw response string to the activity's handleRefundDetail.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SelfRefundDetailResultCallback implements RequestManager.StringCallback {
  final SelfRefundDetailActivity activity;

  SelfRefundDetailResultCallback(SelfRefundDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    this.activity.dismissLoading();
    this.activity.handleRefundDetail(response);
  }
}
