/*
 * Routes a refund tap for one order by the button's gift flag. With a gift it opens the
 * apply-refund screen; otherwise it opens the refund goods list for the order id.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.ButtonInfo;
import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderGiftClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final ButtonInfo buttonInfo;
    final Order order;

    OrderGiftClickListener(OrderListActivity.OrderListAdapter adapter, ButtonInfo buttonInfo,
                           Order order) {
        this.adapter = adapter;
        this.buttonInfo = buttonInfo;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only a value of exactly 1 counts as having a gift; 0 and every other number take the
        // else branch. The apply-refund call passes null as its third argument and uses request
        // code 303.
        if (buttonInfo.getIsHasGift() == 1) {
            Navigator.openApplyRefund(adapter.activity, order.getOrderId(), null, 303);
        } else {
            Navigator.openRefundGoodsList(adapter.activity, order.getOrderId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
