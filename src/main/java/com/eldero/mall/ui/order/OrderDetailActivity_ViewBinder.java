/*
 * Binds the order detail activity's views. It creates an OrderDetailBinding for the target, and
 * the Unbinder it returns releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderDetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final OrderDetailActivity target, Object source) {
    return new OrderDetailBinding<>(target, finder, source);
  }
}
