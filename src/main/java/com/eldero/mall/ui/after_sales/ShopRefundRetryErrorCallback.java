/*
 * Handles a failed refresh for one shop refund tab. It stops the refresh header, hides the loading
 * indicator and shows that tab's reload layout. It then wires the layout's retry button to a
 * ShopRefundRetryListener that refreshes the tab again.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class ShopRefundRetryErrorCallback implements RequestManager.ErrorCallback {
    final ShopRefundListActivity activity;
    final XListView listView;
    final int position;

    ShopRefundRetryErrorCallback(ShopRefundListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onError(VolleyError error) {
        this.listView.stopRefresh();
        this.activity.dismissLoading();
        // The three layouts are fetched by tab position, so each of these collections needs an
        // entry for every tab position.
        LinearLayout reloadLayout = this.activity.reloadLayouts.get(this.position);
        LinearLayout noOrderLayout = this.activity.noOrderLayouts.get(this.position);
        LinearLayout errorLayout = this.activity.errorLayouts.get(this.position);
        reloadLayout.setVisibility(View.VISIBLE);
        // A new listener is attached on each failure, replacing the one set by any earlier failure
        // on the same button.
        reloadLayout.findViewById(R.id.retry_btn).setOnClickListener(new ShopRefundRetryListener(this, noOrderLayout, reloadLayout, errorLayout));
    }
}
