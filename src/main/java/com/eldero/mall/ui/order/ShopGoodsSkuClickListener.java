/*
 * Click handler holding one OrderGoods that opens its goods detail page from
 * LogisticsForShopActivity, passing the SKU id as a string, e.g. 1024 becomes "1024".
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopGoodsSkuClickListener implements View.OnClickListener {
  final OrderGoods goods;
  final LogisticsForShopActivity activity;

  ShopGoodsSkuClickListener(LogisticsForShopActivity activity, OrderGoods goods) {
    this.activity = activity;
    this.goods = goods;
  }

  @Override public void onClick(View view) {
    // The trace enter and exit calls wrap the navigation, so new work belongs between them.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    Navigator.openGoodsDetail(activity, goods.getSkuId() + "");
    NBSEventTraceEngine.onClickEventExit();
  }
}
