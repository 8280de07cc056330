/*
 * Item click handler for LogisticsGoodsListActivity's goods list that opens the goods detail page
 * for the tapped entry.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LogisticsGoodsItemClickListener implements AdapterView.OnItemClickListener {
  final LogisticsGoodsListActivity activity;

  LogisticsGoodsItemClickListener(LogisticsGoodsListActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    // The position indexes goodsList directly, so the list view must show goodsList in the same
    // order. The SKU id becomes a string by concatenation, e.g. 1024 becomes "1024".
    OrderGoods goods = activity.goodsList.get(position);
    Navigator.openGoodsDetail(activity, goods.getSkuId() + "");
    NBSEventTraceEngine.onItemClickExit();
  }
}
