/*
 * Sends a debounced tap on the negative button to the settlement activity's handler.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOrderNegativeClickListener extends DebouncingOnClickListener {

    final OrderSettlementBinding unbinder;
    final BaseOrderSettlementActivity activity;

    BaseOrderNegativeClickListener(OrderSettlementBinding unbinder,
                                   BaseOrderSettlementActivity activity) {
        this.unbinder = unbinder;
        this.activity = activity;
    }

    /**
     * Repeat taps that come before the debouncing base re-enables clicks are dropped, so one burst
     * of taps runs the handler once.
     */
    @Override
    public void doClick(View v) {
        activity.onNegativeBtnClick();
    }
}
