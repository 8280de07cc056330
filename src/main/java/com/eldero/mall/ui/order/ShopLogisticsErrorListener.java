/*
 * Error callback for a page logistics request that dismisses the loading indicator and shows
 * LogisticsForShopActivity's load-failure state, ignoring the error details.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShopLogisticsErrorListener implements RequestManager.ErrorCallback {
  final LogisticsForShopActivity activity;

  ShopLogisticsErrorListener(LogisticsForShopActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.dismissLoading();
    activity.showLoadingFailure();
  }
}
