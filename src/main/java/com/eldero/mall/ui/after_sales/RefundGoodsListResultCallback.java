/*
 * Handles a successful refund-goods list request by hiding the loading indicator, then passing the
 * raw response string unparsed to the activity's handleRefundGoods.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class RefundGoodsListResultCallback implements RequestManager.StringCallback {
  final RefundGoodsListActivity activity;

  RefundGoodsListResultCallback(RefundGoodsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    this.activity.dismissLoading();
    this.activity.handleRefundGoods(response);
  }
}
