/*
 * Handles a failed order-list request for one page. It ends the pull-to-refresh state, hides the
 * loading indicator and shows that page's failure layout. It then wires the failure layout's retry
 * button to a RetryButtonClickListener that reloads the same page.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class OrderListErrorRetryListener implements RequestManager.ErrorCallback {
    final OrderListActivity activity;
    final int page;
    final XListView listView;

    OrderListErrorRetryListener(OrderListActivity activity, XListView lv, int curpage) {
        this.activity = activity;
        listView = lv;
        page = curpage;
    }

    @Override
    public void onError(VolleyError error) {
        listView.stopRefresh();
        activity.dismissLoading();

        // The three layouts are looked up by the page index fixed at construction, so each page
        // keeps its own failure, refused and empty views.
        LinearLayout failureLayout = activity.failureLayouts.get(page);
        LinearLayout refusedLayout = activity.refusedLayouts.get(page);
        LinearLayout emptyLayout = activity.emptyLayouts.get(page);
        failureLayout.setVisibility(View.VISIBLE);
        // A new retry listener is set on every error and replaces the previous one on the same
        // button.
        failureLayout.findViewById(R.id.retry_btn).setOnClickListener(
                new RetryButtonClickListener(this, refusedLayout, failureLayout, emptyLayout));
    }
}
