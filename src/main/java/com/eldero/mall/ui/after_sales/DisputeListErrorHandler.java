/*
 * Handles a failed refresh request for one dispute list page. It stops the pull-to-refresh
 * animation, hides the loading indicator, shows that page's error layout and wires the layout's
 * retry button. The page index picks the matching layouts from the activity's per-page lists, so
 * it must be the index the request was made for.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class DisputeListErrorHandler implements RequestManager.ErrorCallback {
    final DisputeListActivity activity;
    final XListView listView;
    final int position;

    DisputeListErrorHandler(DisputeListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onError(VolleyError error) {
        listView.stopRefresh();
        activity.dismissLoading();
        // The empty and load layouts are not changed here. They are passed to RetryClickListener
        // so that a retry can hide them together with the error layout.
        LinearLayout errorLayout = activity.errorLayouts.get(position);
        final LinearLayout emptyLayout = activity.emptyLayouts.get(position);
        final LinearLayout loadLayout = activity.loadLayouts.get(position);
        errorLayout.setVisibility(View.VISIBLE);
        // Each error installs a new retry listener, which replaces the one set by any earlier
        // error.
        errorLayout.findViewById(R.id.retry_btn).setOnClickListener(new RetryClickListener(
                this, emptyLayout, errorLayout, loadLayout)
        );
    }
}
