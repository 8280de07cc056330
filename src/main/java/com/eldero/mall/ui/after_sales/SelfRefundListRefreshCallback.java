/*
 * Does nothing when a self-refund list request starts; the tab check listener shows loading itself
 * before it loads a tab.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class SelfRefundListRefreshCallback implements RequestManager.StartCallback {
  final SelfRefundListActivity activity;

  SelfRefundListRefreshCallback(SelfRefundListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }
}
