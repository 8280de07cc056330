/*
 * Loads logistics pages on demand. When the ViewPager selects a page, the data for that position
 * is requested only if it is still missing.
 */
package com.eldero.mall.ui.order;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopLogisticsPageChangeListener implements ViewPager.OnPageChangeListener {
  final LogisticsForShopActivity activity;

  ShopLogisticsPageChangeListener(LogisticsForShopActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageSelected(int position) {
    NBSEventTraceEngine.onPageSelectedEnter(position, this);
    // 该页数据尚未加载时才请求
    if (activity.pageData.get(position) == null && activity.pageIds != null) {
      activity.requestPageData(activity.pageIds.get(position), position);
    }
    NBSEventTraceEngine.onPageSelectedExit();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
