/*
 * Binds the views of the self-operated order settlement activity. It creates a VoucherLayoutBinder
 * for the target, and the Unbinder it returns releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSettlementForSelfActivity_ViewBinder implements ViewBinder<OrderSettlementForSelfActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderSettlementForSelfActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final OrderSettlementForSelfActivity target, Object source) {
    return new VoucherLayoutBinder<>(target, finder, source);
  }
}
