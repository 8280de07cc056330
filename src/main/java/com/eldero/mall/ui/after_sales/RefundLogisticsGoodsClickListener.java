/*
 * Handles clicks on one OrderGoods item in the refund-logistics screen by opening that item's
 * goods detail screen.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Context;
import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundLogisticsGoodsClickListener implements View.OnClickListener {
  final RefundLogisticsActivity activity;

  final OrderGoods goods;

  RefundLogisticsGoodsClickListener(RefundLogisticsActivity activity, OrderGoods goods) {
    this.activity = activity;
    this.goods = goods;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view,this);
    // The sku id reaches openGoodsDetail as a String, built by concatenating it onto an empty
    // string.
    Navigator.openGoodsDetail((Context) activity, "" + goods.getSkuId());
    NBSEventTraceEngine.onClickEventExit();
  }
}
