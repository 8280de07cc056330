/*
 * Handles a failed refund-logistics request by hiding the loading indicator and showing the
 * network-error state.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class RefundLogisticsErrorCallback implements RequestManager.ErrorCallback {
  final RefundLogisticsActivity activity;

  RefundLogisticsErrorCallback(RefundLogisticsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    // Every VolleyError gets this same handling, and the error itself is not examined.
    this.activity.dismissLoading();
    this.activity.showNetworkError();
  }
}
