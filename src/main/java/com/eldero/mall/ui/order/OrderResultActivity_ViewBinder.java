/*
 * Binds the order result activity's views. It creates an OrderResultActivityViewBinder for the
 * target, and the Unbinder it returns releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderResultActivity_ViewBinder implements ViewBinder<OrderResultActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderResultActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final OrderResultActivity target, Object source) {
    return new OrderResultActivityViewBinder<>(target, finder, source);
  }
}
