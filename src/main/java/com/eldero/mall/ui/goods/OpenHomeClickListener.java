/*
 * Returns to the home screen by starting MainActivity with a position extra of 0 and then
 * finishing the goods detail activity, all inside the NBS click trace hooks.
 */
package com.eldero.mall.ui.goods;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.ui.main.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 跳转到首页
class OpenHomeClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;

  OpenHomeClickListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    Intent intent = new Intent(activity.context, MainActivity.class);
    intent.putExtra("position", 0);
    activity.startActivity(intent);
    // Finishing after startActivity removes the detail screen, so going back does not return to
    // it.
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
