/*
 * Opens the checkout screen for a group-buy order when tapped. Before navigating, it records on
 * the activity, through checkStandOpened, that this screen was opened.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.pt.GroupOrder;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 收银台点击处理类
 */
/* package */class GroupOrderDetailClickListener implements View.OnClickListener {
  final MyPtListActivity.PtListAdapter holder;
  final GroupOrder order;

  /* package */GroupOrderDetailClickListener(MyPtListActivity.PtListAdapter holder, GroupOrder order) {
    this.holder = holder;
    this.order = order;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    holder.activity.checkStandOpened = true;
    // The numeric order type is turned into a string by joining it to an empty string; the order
    // id is passed unchanged.
    Navigator.openCheckStand(holder.activity, "" + order.getOrderType(), order.getOrderId());
    NBSEventTraceEngine.onClickEventExit();
  }
}
