/*
 * Error callback that dismisses MyAllOrderActivity's loading indicator and otherwise ignores the
 * VolleyError, leaving the screen content as it was.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MyAllOrderVolleyErrorListener implements RequestManager.ErrorCallback {
  final MyAllOrderActivity activity;

  MyAllOrderVolleyErrorListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.dismissLoading();
  }
}
