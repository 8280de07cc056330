/*
 * Removes one saved item when its row's remove control is tapped, passing the row position to the
 * activity's removeItem inside the trace engine's enter and exit calls.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 移除商品收藏点击事件处理类
 */
/* package */class CollectionRemoveClickListener implements View.OnClickListener {
  final MyCollectionActivity.CollectionAdapter holder;
  /**
   * This is fixed when the listener is built, so a row needs a new listener whenever its position
   * changes.
   */
  final int position;

  /* package */CollectionRemoveClickListener(MyCollectionActivity.CollectionAdapter holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    holder.activity.removeItem(position);
    NBSEventTraceEngine.onClickEventExit();
  }
}
