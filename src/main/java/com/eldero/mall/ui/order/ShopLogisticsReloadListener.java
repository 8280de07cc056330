/*
 * Start callback that shows LogisticsForShopActivity's loading indicator when a request starts;
 * the page data and error listeners dismiss it.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopLogisticsReloadListener implements RequestManager.StartCallback {
  final LogisticsForShopActivity activity;

  ShopLogisticsReloadListener(LogisticsForShopActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.showLoading();
  }
}
