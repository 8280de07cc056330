/*
 * Success callback for one page's logistics request. It dismisses the loading indicator and passes
 * the response, with the page position captured at construction, to handlePageData.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopLogisticsDataListener implements RequestManager.StringCallback {
  final int position;
  final LogisticsForShopActivity activity;

  ShopLogisticsDataListener(LogisticsForShopActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onSuccess(String string) {
    activity.dismissLoading();
    activity.handlePageData(string, position);
  }
}
