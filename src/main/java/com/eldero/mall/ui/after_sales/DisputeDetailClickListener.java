/*
 * Click handler for the dispute detail screen that opens the image viewer on the given item list.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class DisputeDetailClickListener implements View.OnClickListener {

    final DisputeDetailActivity activity;
    final List items;

    DisputeDetailClickListener(final DisputeDetailActivity activity, final List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view's id is the only value passed per click, so one listener instance can
        // be shared by several views that are told apart by their ids.
        Navigator.openImageViewer(activity, items, v.getId(), true, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
