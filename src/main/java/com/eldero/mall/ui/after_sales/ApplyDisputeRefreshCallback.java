/*
 * Shows the dispute-application screen's loading indicator when a request starts.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ApplyDisputeRefreshCallback implements RequestManager.StartCallback {
  final ApplyDisputeActivity activity;

  ApplyDisputeRefreshCallback(ApplyDisputeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    this.activity.showLoading();
  }
}
