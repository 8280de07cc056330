/*
 * Syncs the self-refund list's radio tabs to the pager: page 0 checks tagNear and page 1 checks
 * tagBefore. SelfRefundListTabCheckListener does the reverse, moving the pager when a tab is
 * checked.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelfRefundListPageChangeListener implements ViewPager.OnPageChangeListener {
  final SelfRefundListActivity activity;

  SelfRefundListPageChangeListener(SelfRefundListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  public void onPageSelected(int arg0) {
    NBSEventTraceEngine.onPageSelectedEnter(arg0,this);
    // Positions other than 0 and 1 match no case and leave the tabs unchanged.
    switch (arg0) {
      case 0:
        activity.tagNear.setChecked(true);
        break;
      case 1:
        activity.tagBefore.setChecked(true);
        break;
    }
    NBSEventTraceEngine.onPageSelectedExit();
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
  }
}
