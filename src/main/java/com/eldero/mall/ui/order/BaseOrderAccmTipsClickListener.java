/*
 * Sends a debounced tap on the accumulation tips icon to the settlement activity's handler.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOrderAccmTipsClickListener extends DebouncingOnClickListener {

    final OrderSettlementBinding unbinder;
    final BaseOrderSettlementActivity activity;

    BaseOrderAccmTipsClickListener(OrderSettlementBinding unbinder,
                                   BaseOrderSettlementActivity activity) {
        this.unbinder = unbinder;
        this.activity = activity;
    }

    /**
     * The debouncing base drops repeat taps that come before it re-enables clicks, and it calls
     * this method only for the tap it accepts.
     */
    @Override
    public void doClick(View v) {
        activity.onAccmTipsIconClick();
    }
}
