/*
 * Shows the self-refund detail screen's loading indicator when its request starts; the result and
 * error callbacks dismiss it.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SelfRefundDetailRefreshCallback implements RequestManager.StartCallback {
  final SelfRefundDetailActivity activity;

  SelfRefundDetailRefreshCallback(SelfRefundDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    this.activity.showLoading();
  }
}
