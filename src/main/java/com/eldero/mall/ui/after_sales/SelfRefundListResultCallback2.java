/*
 * Handles a successful refresh of one self-refund list page: it stops the refresh, records the
 * refresh time, hides loading, and hands the response and page position to handleRefundList.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class SelfRefundListResultCallback2 implements RequestManager.StringCallback {
  final SelfRefundListActivity activity;

  final XListView listView;

  final int position;

  SelfRefundListResultCallback2(SelfRefundListActivity activity, XListView listView, int position) {
    this.activity = activity;
    this.listView = listView;
    this.position = position;
  }

  @Override
  public void onSuccess(String response) {
    listView.stopRefresh();
    // The refresh time is the raw epoch milliseconds as a String, not a formatted date.
    listView.setRefreshTime("" + System.currentTimeMillis());
    activity.dismissLoading();
    activity.handleRefundList(position, response);
  }
}
