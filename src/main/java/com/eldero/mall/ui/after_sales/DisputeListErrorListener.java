/*
 * Handles a failed load-more request. It stops the list's load-more indicator and turns off
 * pull-to-load, so no further load-more request starts until something enables it again.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class DisputeListErrorListener implements RequestManager.ErrorCallback {
    final DisputeListActivity activity;
    final XListView listView;

    DisputeListErrorListener(DisputeListActivity activity, XListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onError(VolleyError error) {
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
    }
}
