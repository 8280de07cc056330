/*
 * Handles a failed self-refund list load-more request by stopping the list's load-more state and
 * switching pull-to-load off for that list, so a failed page ends further loading.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class SelfRefundListErrorCallback implements RequestManager.ErrorCallback {
  final SelfRefundListActivity activity;

  final XListView listView;

  SelfRefundListErrorCallback(SelfRefundListActivity activity, XListView listView) {
    this.activity = activity;
    this.listView = listView;
  }

  @Override
  public void onError(VolleyError error) {
    listView.stopLoadMore();
    listView.setPullLoadEnable(false);
  }
}
