/*
 * Start callback with the same effect as the reload listener: it calls showLoading on
 * MyAllOrderActivity when the request starts.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class MyAllOrderRetryListener implements RequestManager.StartCallback {
  final MyAllOrderActivity activity;

  MyAllOrderRetryListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.showLoading();
  }
}
