/*
 * Sends a debounced tap on the delivery info layout to the settlement activity's handler.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOrderDeliveryInfoClickListener extends DebouncingOnClickListener {

    final OrderSettlementBinding unbinder;
    final BaseOrderSettlementActivity activity;

    BaseOrderDeliveryInfoClickListener(OrderSettlementBinding unbinder,
                                       BaseOrderSettlementActivity activity) {
        this.unbinder = unbinder;
        this.activity = activity;
    }

    /**
     * Repeat taps that come before the debouncing base re-enables clicks never reach this method,
     * so the handler runs once per burst.
     */
    @Override
    public void doClick(View v) {
        activity.onDeliveryInfoLayoutClick();
    }
}
