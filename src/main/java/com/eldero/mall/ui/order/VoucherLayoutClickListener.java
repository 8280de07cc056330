/*
 * Debounced click handler for the voucher layout; each click the debounce lets through calls the
 * self-settlement activity's onVoucherLayoutClick.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoucherLayoutClickListener extends DebouncingOnClickListener {
    final VoucherLayoutBinder binder;
    final OrderSettlementForSelfActivity activity;

    VoucherLayoutClickListener(VoucherLayoutBinder binder, OrderSettlementForSelfActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onVoucherLayoutClick();
    }
}
