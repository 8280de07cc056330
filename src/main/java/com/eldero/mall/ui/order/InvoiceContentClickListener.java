/*
 * Forwards a debounced click to the activity's onInvoiceContentClick; OrderSettlementBinding
 * installs it on the invoice content layout, passing itself and the target activity as constructor
 * arguments.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvoiceContentClickListener extends DebouncingOnClickListener {

  final OrderSettlementBinding binding;

  final BaseOrderSettlementActivity activity;

  InvoiceContentClickListener(OrderSettlementBinding binding,
                              BaseOrderSettlementActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onInvoiceContentClick();
  }
}
