/*
 * Click handler that opens the logistics goods list screen from LogisticsForShopActivity, using
 * the goods list captured at construction.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class ShopLogisticsCopyClickListener implements View.OnClickListener {
  /**
   * Only the reference is stored, so whatever the list holds at click time is what gets passed on.
   */
  final List goodsList;
  final LogisticsForShopActivity activity;

  ShopLogisticsCopyClickListener(LogisticsForShopActivity activity, List goodsList) {
    this.activity = activity;
    this.goodsList = goodsList;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    Navigator.openLogisticsGoodsList(activity, goodsList);
    NBSEventTraceEngine.onClickEventExit();
  }
}
