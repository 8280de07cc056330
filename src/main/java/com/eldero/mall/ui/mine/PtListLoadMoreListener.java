/*
 * Loads the next page when the list is pulled up, reusing the current status and pageIndex, which
 * PtListResponseHandler advances after each page. Pull to refresh does nothing.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.widget.xlistview.XListView;

/**
 * 上拉加载了listener实现
 */
/* package */class PtListLoadMoreListener implements XListView.LoadMoreListener {
  final MyPtListActivity activity;

  /* package */PtListLoadMoreListener(MyPtListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void onLoadMore() {
    activity.loadGroupOrders(activity.orderStatus, activity.pageIndex);
  }
}
