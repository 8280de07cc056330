/*
 * Shows the refund-logistics screen's loading indicator when a logistics request starts; the
 * result and error callbacks dismiss it.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundLogisticsRefreshCallback implements RequestManager.StartCallback {
  final RefundLogisticsActivity activity;

  RefundLogisticsRefreshCallback(RefundLogisticsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    this.activity.showLoading();
  }
}
