/*
 * Handles clicks on the refund-logistics screen by opening the logistics goods list screen with
 * the List the listener was created with.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class RefundLogisticsListClickListener implements View.OnClickListener {
  final RefundLogisticsActivity activity;

  final List list;

  RefundLogisticsListClickListener(RefundLogisticsActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view,this);
    // The same List reference stored by the constructor is passed on without being copied, so its
    // contents at click time are what gets sent.
    Navigator.openLogisticsGoodsList(activity, list);
    NBSEventTraceEngine.onClickEventExit();
  }
}
