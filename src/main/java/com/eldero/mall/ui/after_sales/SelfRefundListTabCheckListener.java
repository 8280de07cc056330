/*
 * Moves the self-refund pager when a tab is checked, and loads that tab's list the first time it
 * is opened.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.RadioGroup;

import com.eldero.mall.R;

class SelfRefundListTabCheckListener implements RadioGroup.OnCheckedChangeListener {
  final SelfRefundListActivity activity;

  SelfRefundListTabCheckListener(SelfRefundListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.tag_near_btn:
        activity.pager.setCurrentItem(0);
        // A null adapter entry means the tab has not been loaded yet, so loading is shown and
        // loadRefundList is called; once an adapter exists, checking the tab only switches pages.
        if (activity.adapters.get(0) == null) {
          activity.showLoading();
          activity.loadRefundList(0);
        }
        break;
      case R.id.tag_before_btn:
        activity.pager.setCurrentItem(1);
        if (activity.adapters.get(1) == null) {
          activity.showLoading();
          activity.loadRefundList(1);
        }
        break;
    }
  }
}
