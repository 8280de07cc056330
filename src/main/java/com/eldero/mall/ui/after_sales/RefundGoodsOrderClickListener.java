/*
 * Handles clicks on a refund-goods row's order action by opening the apply-refund screen for the
 * list's order and this item's sequence number.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.RefundGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundGoodsOrderClickListener implements View.OnClickListener {
  final RefundGoodsListActivity.RefundGoodsAdapter adapter;

  final RefundGoods goods;

  RefundGoodsOrderClickListener(RefundGoodsListActivity.RefundGoodsAdapter adapter, RefundGoods goods) {
    this.adapter = adapter;
    this.goods = goods;
  }

  @Override
  public void onClick(View p1) {
    NBSEventTraceEngine.onClickEventEnter(p1,this);
    // The order id comes from the activity, not from the goods item, and getOrderSeq becomes a
    // String by concatenation with an empty string.
    Navigator.openApplyRefund(adapter.activity, adapter.activity.orderId, ""
                + goods.getOrderSeq(), 303);
    NBSEventTraceEngine.onClickEventExit();
  }
}
