/*
 * Handles a retry click on the self-refund list. It hides three passed-in layouts and the owner's
 * list view, shows the loading indicator and asks the activity to refresh the list at the owner's
 * position. The listView, activity and position are read from the SelfRefundListErrorCallback2
 * owner, so that owner must have them set before any click arrives.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CollapseLayoutsClickListener implements View.OnClickListener {
    final SelfRefundListErrorCallback2 owner;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;
    final LinearLayout thirdLayout;

    CollapseLayoutsClickListener(SelfRefundListErrorCallback2 owner, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
        this.owner = owner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        firstLayout.setVisibility(View.GONE);
        this.owner.listView.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
        this.owner.activity.showLoading();
        this.owner.activity.refreshList(this.owner.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
