/*
 * Binds the order list activity's views. It creates an OrderListActivityBinder for the target, and
 * the Unbinder it returns releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListActivity_ViewBinder implements ViewBinder<OrderListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final OrderListActivity target, Object source) {
    return new OrderListActivityBinder<>(target, finder, source);
  }
}
