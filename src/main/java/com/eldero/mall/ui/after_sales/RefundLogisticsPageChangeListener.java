/*
 * Keeps the refund-logistics pager and its data in step: when a page is selected, it asks the
 * activity to load logistics by the id at the same index.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundLogisticsPageChangeListener implements ViewPager.OnPageChangeListener {
  final RefundLogisticsActivity activity;

  RefundLogisticsPageChangeListener(RefundLogisticsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    NBSEventTraceEngine.onPageSelectedEnter(position,this);
    // Load the page's logistics only the first time it is shown
    if (activity.loadedPages.get(position) == null
                && activity.logisticsIds != null) {
      // loadedPages and logisticsIds share the same index, so selecting page 2 loads
      // logisticsIds.get(2). While the id list is null, nothing is fetched and the page stays
      // unloaded until it is selected again.
      activity.loadLogistics(activity.logisticsIds.get(position), position);
    }
    NBSEventTraceEngine.onPageSelectedExit();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
