/*
 * Error callback that only dismisses MyAllOrderActivity's loading indicator; it ignores the
 * VolleyError and shows no failure view.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MyAllOrderErrorListener implements RequestManager.ErrorCallback {
  final MyAllOrderActivity activity;

  MyAllOrderErrorListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.dismissLoading();
  }
}
