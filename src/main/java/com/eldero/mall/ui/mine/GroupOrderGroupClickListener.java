/*
 * On a tap, asks the activity to share the order's group, passing only its group id. The call sits
 * between the trace engine's enter and exit calls.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.pt.GroupOrder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 拼团点击监听
 */
/* package */class GroupOrderGroupClickListener implements View.OnClickListener {
  final MyPtListActivity.PtListAdapter holder;
  final GroupOrder order;

  /* package */GroupOrderGroupClickListener(MyPtListActivity.PtListAdapter holder, GroupOrder order) {
    this.holder = holder;
    this.order = order;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    holder.activity.shareGroup(order.getGroupId());
    NBSEventTraceEngine.onClickEventExit();
  }
}
