/*
 * View binder for the self-settlement screen. On top of the base bindings, it adds a click handler
 * on the voucher layout that leads to the activity's onVoucherLayoutClick. unbind runs the base
 * unbind first, then detaches that handler and drops the view.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.Finder;

import com.eldero.mall.R;

public class VoucherLayoutBinder<T extends OrderSettlementForSelfActivity> extends OrderSettlementBinding<T> {
    private View voucherLayout;

    public VoucherLayoutBinder(final T activity, Finder finder, Object source) {
        super(activity, finder, source);

        View view;
        view = finder.findRequiredView(source, R.id.voucher_layout, "method 'onVoucherLayoutClick'");
        voucherLayout = view;
        view.setOnClickListener(new VoucherLayoutClickListener(this, activity));
    }

    @Override
    public void unbind() {
        super.unbind();

        voucherLayout.setOnClickListener(null);
        voucherLayout = null;
    }
}
