/*
 * Start callback bound to MyAllOrderActivity whose onStart takes no action, so no loading
 * indicator appears when its request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class MyAllOrderEmptyReloadListener implements RequestManager.StartCallback {
  final MyAllOrderActivity activity;

  MyAllOrderEmptyReloadListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
  }
}
