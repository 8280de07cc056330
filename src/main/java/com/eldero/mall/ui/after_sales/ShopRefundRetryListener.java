/*
 * Retries a failed shop refund tab. It hides the three given state layouts and the owner's list
 * view, shows the loading indicator and refreshes that tab. The listView, activity and position
 * are read from the ShopRefundRetryErrorCallback that created it.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopRefundRetryListener implements View.OnClickListener {
    final ShopRefundRetryErrorCallback owner;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;
    final LinearLayout thirdLayout;

    ShopRefundRetryListener(ShopRefundRetryErrorCallback owner, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
        this.owner = owner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every state view is hidden while the reload runs.
        this.firstLayout.setVisibility(View.GONE);
        this.owner.listView.setVisibility(View.GONE);
        this.secondLayout.setVisibility(View.GONE);
        this.thirdLayout.setVisibility(View.GONE);
        // Loading is shown before refreshList so the indicator is already up while the request
        // runs; the refresh success and error callbacks dismiss it.
        this.owner.activity.showLoading();
        this.owner.activity.refreshList(this.owner.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
