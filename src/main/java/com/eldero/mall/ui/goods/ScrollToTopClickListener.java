/*
 * Scrolls the detail page back to its top. It resets the container and scrolls ppLayout up, then
 * shows the more and favor buttons and hides the to-top button.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 到顶部
class ScrollToTopClickListener implements View.OnClickListener {
  final GoodsDetailActivity activity;

  ScrollToTopClickListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.container.reset();
    activity.ppLayout.fullScroll(View.FOCUS_UP);

    activity.moreBtn.setVisibility(View.VISIBLE);
    activity.favorBtn.setVisibility(View.VISIBLE);
    activity.toTopBtn.setVisibility(View.GONE);
    NBSEventTraceEngine.onClickEventExit();
  }
}
