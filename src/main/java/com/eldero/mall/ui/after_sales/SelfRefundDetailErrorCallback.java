/*
 * Handles a failed self-refund detail request by hiding the loading indicator and showing the
 * network-error state.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SelfRefundDetailErrorCallback implements RequestManager.ErrorCallback {
  final SelfRefundDetailActivity activity;

  SelfRefundDetailErrorCallback(SelfRefundDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    // The VolleyError is ignored, so every failure shows the same screen.
    this.activity.dismissLoading();
    this.activity.showNetworkError();
  }
}
