/*
 * Behaves the same as OrderResultCheckClickListener: a comma in activity.orderIds selects the
 * order list with "date", and a single id opens that order's detail. OrderResultHandler installs
 * this one on the zero-amount submit path.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderResultCheckListener implements View.OnClickListener {
    final OrderResultHandler handler;

    OrderResultCheckListener(OrderResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // contains(",") needs orderIds to be non-null, so this relies on message 1 having set it
        // first.
        if (handler.activity.orderIds.contains(",")) {
            Navigator.openOrderList(handler.activity, handler.activity.orderType,
                    "date");
        } else {
            Navigator.openOrderDetail(handler.activity, handler.activity.orderType,
                    StringUtils.encodeBase64(handler.activity.orderIds));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
