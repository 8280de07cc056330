/*
 * Binds the order invoice activity's views. It creates an OrderInvoiceBinding for the target, and
 * the Unbinder it returns releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInvoiceActivity_ViewBinder implements ViewBinder<OrderInvoiceActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderInvoiceActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final OrderInvoiceActivity target, Object source) {
    return new OrderInvoiceBinding<>(target, finder, source);
  }
}
