/*
 * Shows the refund-goods list screen's loading indicator when its request starts; the result and
 * error callbacks dismiss it.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundGoodsListRefreshCallback implements RequestManager.StartCallback {
  final RefundGoodsListActivity activity;

  RefundGoodsListRefreshCallback(RefundGoodsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    this.activity.showLoading();
  }
}
