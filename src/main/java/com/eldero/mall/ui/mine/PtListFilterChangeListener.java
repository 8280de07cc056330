/*
 * Reloads the group orders whenever a status filter button is checked, starting again from page 1
 * with the status code tied to that button.
 */
package com.eldero.mall.ui.mine;

import android.widget.RadioGroup;

import com.eldero.mall.R;

/**
 * 状态过滤类
 */
/* package */class PtListFilterChangeListener implements RadioGroup.OnCheckedChangeListener {
  final MyPtListActivity activity;

  /* package */PtListFilterChangeListener(MyPtListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
    // Each button resets pageIndex to 1 before loading, because PtListResponseHandler advances it
    // after every page. Codes 0, 20, 30, 40 and 50 are passed unchanged, and an unknown id loads
    // nothing.
    switch (viewId) {
      case R.id.pt_list_all_rb:
        activity.pageIndex = 1;
        activity.orderStatus = 0;
        activity.loadGroupOrders(activity.orderStatus, activity.pageIndex);
        break;
      case R.id.pt_list_keep_rb:
        activity.pageIndex = 1;
        activity.orderStatus = 20;
        activity.loadGroupOrders(activity.orderStatus, activity.pageIndex);
        break;
      case R.id.pt_list_ok_rb:
        activity.pageIndex = 1;
        activity.orderStatus = 30;
        activity.loadGroupOrders(activity.orderStatus, activity.pageIndex);
        break;
      case R.id.pt_list_false_rb:
        activity.pageIndex = 1;
        activity.orderStatus = 40;
        activity.loadGroupOrders(activity.orderStatus, activity.pageIndex);
        break;
      case R.id.pt_list_begin_rb:
        activity.pageIndex = 1;
        activity.orderStatus = 50;
        activity.loadGroupOrders(activity.orderStatus, activity.pageIndex);
        break;
    }
  }
}
