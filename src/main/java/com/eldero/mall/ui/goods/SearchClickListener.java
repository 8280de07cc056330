/*
 * Click handler that opens SearchActivity from the goods detail screen, building the intent with
 * activity.context. Unlike the home button, it leaves the detail screen open. The call runs inside
 * the NBS click trace hooks.
 */
package com.eldero.mall.ui.goods;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.ui.search.SearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;

  SearchClickListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    Intent intent = new Intent(activity.context, SearchActivity.class);
    activity.startActivity(intent);
    NBSEventTraceEngine.onClickEventExit();
  }
}
