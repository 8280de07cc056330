/*
 * Opens the orders behind the result screen. When activity.orderIds holds several comma-separated
 * ids it opens the order list with "date"; otherwise it opens the detail of the single order.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderResultCheckClickListener implements View.OnClickListener {
    final OrderResultHandler handler;

    OrderResultCheckClickListener(OrderResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (handler.activity.orderIds.contains(",")) {
            Navigator.openOrderList(handler.activity, handler.activity.orderType,
                    "date");
        } else {
            // OrderResultHandler stores orderIds decoded, so the single id is Base64-encoded again
            // here. For example, "A1" is re-encoded, while "A1,B2" never reaches this branch.
            Navigator.openOrderDetail(handler.activity, handler.activity.orderType,
                    StringUtils.encodeBase64(handler.activity.orderIds));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
