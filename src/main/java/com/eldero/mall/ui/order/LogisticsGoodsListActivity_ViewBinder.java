/*
 * Binds the views of the logistics goods list activity. It creates a
 * LogisticsGoodsListActivityBinding for the target, and the Unbinder it returns releases them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsGoodsListActivity_ViewBinder implements ViewBinder<LogisticsGoodsListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final LogisticsGoodsListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final LogisticsGoodsListActivity target, Object source) {
    return new LogisticsGoodsListActivityBinding<>(target, finder, source);
  }
}
