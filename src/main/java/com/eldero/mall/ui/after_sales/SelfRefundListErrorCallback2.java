/*
 * Handles a failed refresh of one self-refund list page: it stops the list's refresh, hides
 * loading, and shows that page's error layout with a retry button.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class SelfRefundListErrorCallback2 implements RequestManager.ErrorCallback {
  final SelfRefundListActivity activity;

  final XListView listView;

  final int position;

  SelfRefundListErrorCallback2(SelfRefundListActivity activity, XListView listView, int position) {
    this.activity = activity;
    this.listView = listView;
    this.position = position;
  }

  @Override
  public void onError(VolleyError error) {
    listView.stopRefresh();
    activity.dismissLoading();
    // position selects this page's entry in errorLayouts, reloadLayouts and emptyLayouts. Only the
    // error layout is made visible here; the other two are passed to the retry button's
    // CollapseLayoutsClickListener along with this callback.
    LinearLayout errorLayout = activity.errorLayouts.get(position);
    LinearLayout reloadLayout = activity.reloadLayouts.get(position);
    LinearLayout emptyLayout = activity.emptyLayouts.get(position);
    errorLayout.setVisibility(View.VISIBLE);
    errorLayout.findViewById(R.id.retry_btn).setOnClickListener(new CollapseLayoutsClickListener(this, reloadLayout, errorLayout, emptyLayout));
  }
}
