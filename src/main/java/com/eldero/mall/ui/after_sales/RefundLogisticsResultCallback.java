/*
 * Hides the loading indicator, then passes one logistics page's raw response and that page's
 * position to the activity.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundLogisticsResultCallback implements RequestManager.StringCallback {
  final RefundLogisticsActivity activity;

  /**
   * Fixed when the request is made, so the response lands on the page that asked for it even if
   * another page is selected by then.
   */
  final int position;

  RefundLogisticsResultCallback(RefundLogisticsActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onSuccess(String response) {
    this.activity.dismissLoading();
    this.activity.handleLogisticsResponse(response, position);
  }
}
