/*
 * Start callback that shows LogisticsForSelfActivity's loading indicator when the request begins;
 * the data and error listeners dismiss it.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SelfLogisticsReloadListener implements RequestManager.StartCallback {
  final LogisticsForSelfActivity activity;

  SelfLogisticsReloadListener(LogisticsForSelfActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.showLoading();
  }
}
