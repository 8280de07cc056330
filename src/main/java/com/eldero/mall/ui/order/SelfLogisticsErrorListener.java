/*
 * Error callback for the package logistics request that only dismisses LogisticsForSelfActivity's
 * loading indicator; the VolleyError is not shown.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SelfLogisticsErrorListener implements RequestManager.ErrorCallback {
  final LogisticsForSelfActivity activity;

  SelfLogisticsErrorListener(LogisticsForSelfActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.dismissLoading();
  }
}
