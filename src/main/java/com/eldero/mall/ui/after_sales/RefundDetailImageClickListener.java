/*
 * Opens the image viewer with the stored list when an image is clicked. The clicked view's own id
 * is passed along with the list, plus the fixed flags true and false. The list is held by
 * reference, so changes made to it later are what the viewer receives.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class RefundDetailImageClickListener implements View.OnClickListener {
    final RefundDetailActivity activity;
    final List list;

    RefundDetailImageClickListener(RefundDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openImageViewer(activity, list, v.getId(), true, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
