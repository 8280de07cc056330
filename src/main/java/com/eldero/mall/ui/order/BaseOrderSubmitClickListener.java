/*
 * Sends a debounced tap on the submit button to the settlement activity's handler.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOrderSubmitClickListener extends DebouncingOnClickListener {

    final OrderSettlementBinding unbinder;
    final BaseOrderSettlementActivity activity;

    BaseOrderSubmitClickListener(OrderSettlementBinding unbinder,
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
        activity.onSubmitBtnClick();
    }
}
