/*
 * Start callback that shows MyAllOrderActivity's loading indicator when a request begins; the
 * success and error listeners dismiss it.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class MyAllOrderReloadListener implements RequestManager.StartCallback {
  final MyAllOrderActivity activity;

  MyAllOrderReloadListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.showLoading();
  }
}
