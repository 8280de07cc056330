/*
 * Opens the order detail screen for a group-buy order when tapped. Before navigating, it records
 * on the activity, through orderDetailOpened, that the screen was opened; the order type is passed
 * as a string.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.pt.GroupOrder;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 订单详情点击处理类
 */
/* package */class GroupOrderShipClickListener implements View.OnClickListener {
  final MyPtListActivity.PtListAdapter holder;
  final GroupOrder order;

  /* package */GroupOrderShipClickListener(MyPtListActivity.PtListAdapter holder, GroupOrder order) {
    this.holder = holder;
    this.order = order;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    holder.activity.orderDetailOpened = true;
    Navigator.openOrderDetail(holder.activity, "" + order.getOrderType(), order.getOrderId());
    NBSEventTraceEngine.onClickEventExit();
  }
}
