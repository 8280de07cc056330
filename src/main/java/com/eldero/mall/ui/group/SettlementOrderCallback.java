/*
 * Handles the settlement check for a quantity, goods id and spec id captured when the request was
 * made. After hiding loading, it parses the response. Code 0 proceeds to settleOrder with the
 * goods type, codes 10 and 11 go to the settlement-error display, and any other code shows the
 * message as a toast.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.bean.order.SettlementOrder;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class SettlementOrderCallback implements RequestManager.StringCallback {

  final GroupDetailActivity activity;
  final int quantity;
  final String goodsId;
  final String specId;

  SettlementOrderCallback(GroupDetailActivity activity, int quantity, String goodsId, String specId) {
    this.activity = activity;
    this.quantity = quantity;
    this.goodsId = goodsId;
    this.specId = specId;
  }

  @Override public void onSuccess(String response) {
    activity.hideLoading();
    SettlementOrder order = JsonParser.fromJson(response, SettlementOrder.class);
    // An unparseable response falls through with nothing shown beyond hiding loading.
    if (order != null) {
      if (order.getRtnCode() == 0) {
        activity.settleOrder(quantity, goodsId, activity.goodsInfo.goodsType, specId);
      } else if (order.getRtnCode() == 10 || order.getRtnCode() == 11) {
        activity.showSettlementError(goodsId, specId, quantity, order.getRtnCode(), order.getRtnMsg());
      } else {
        activity.showToast(order.getRtnMsg());
      }
    }
  }
}
