/*
 * Binds the all-orders activity's views. It creates a MyAllOrderActivityBinding for the target,
 * and the Unbinder it returns releases them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAllOrderActivity_ViewBinder implements ViewBinder<MyAllOrderActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MyAllOrderActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final MyAllOrderActivity target, Object source) {
    return new MyAllOrderActivityBinding<>(target, finder, source);
  }
}
