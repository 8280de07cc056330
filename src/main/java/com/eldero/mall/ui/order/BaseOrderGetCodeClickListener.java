/*
 * Sends a debounced tap on the get-code button to the settlement activity's handler.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseOrderGetCodeClickListener extends DebouncingOnClickListener {

    final OrderSettlementBinding unbinder;
    final BaseOrderSettlementActivity activity;

    BaseOrderGetCodeClickListener(OrderSettlementBinding unbinder,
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
        activity.onGetCodeBtnClick();
    }
}
