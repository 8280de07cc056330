/*
 * Error callback for the tips request that hides MyAllOrderActivity's tips layout, so a failed
 * request leaves no stale tips on screen.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MyAllOrderTipsErrorListener implements RequestManager.ErrorCallback {
  final MyAllOrderActivity activity;

  MyAllOrderTipsErrorListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.tipsLayout.setVisibility(View.GONE);
  }
}
