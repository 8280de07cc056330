/*
 * Binds the views of the shop logistics activity. It creates a LogisticsForShopActivityBinding for
 * the target, and the Unbinder it returns releases them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsForShopActivity_ViewBinder implements ViewBinder<LogisticsForShopActivity> {
  @Override
  public Unbinder bind(final Finder finder, final LogisticsForShopActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final LogisticsForShopActivity target, Object source) {
    return new LogisticsForShopActivityBinding<>(target, finder, source);
  }
}
