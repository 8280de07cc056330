/*
 * Handles a failed refund-goods list request by hiding the loading indicator and showing the
 * network-error state.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class RefundGoodsListErrorCallback implements RequestManager.ErrorCallback {
  final RefundGoodsListActivity activity;

  RefundGoodsListErrorCallback(RefundGoodsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    // The VolleyError is not inspected, so every failure takes this same path.
    this.activity.dismissLoading();
    this.activity.showNetworkError();
  }
}
