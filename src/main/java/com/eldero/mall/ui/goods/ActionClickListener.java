/*
 * Click handler on the goods detail screen that opens the attribute panel through showAttrPanel,
 * with the call wrapped in the NBS event-trace enter and exit hooks.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 商品属性事件
class ActionClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;

  ActionClickListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.showAttrPanel();
    NBSEventTraceEngine.onClickEventExit();
  }
}
