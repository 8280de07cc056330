/*
 * Success callback that dismisses the loading indicator before handing the raw response to
 * MyAllOrderActivity's handleOrderResult.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class MyAllOrderMessageListener implements RequestManager.StringCallback {
  final MyAllOrderActivity activity;

  MyAllOrderMessageListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String string) {
    activity.dismissLoading();
    activity.handleOrderResult(string);
  }
}
