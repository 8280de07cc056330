/*
 * Success callback for the order data request that dismisses MyAllOrderActivity's loading
 * indicator, then passes the raw response to handleOrderData.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class MyAllOrderDataListener implements RequestManager.StringCallback {
  final MyAllOrderActivity activity;

  MyAllOrderDataListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String string) {
    activity.dismissLoading();
    activity.handleOrderData(string);
  }
}
