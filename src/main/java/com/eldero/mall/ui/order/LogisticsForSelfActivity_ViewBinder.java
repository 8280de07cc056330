/*
 * Binds the views of the self-operated logistics activity. It creates a
 * LogisticsForSelfActivityBinding for the target, and the Unbinder it returns releases them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsForSelfActivity_ViewBinder implements ViewBinder<LogisticsForSelfActivity> {
  @Override
  public Unbinder bind(final Finder finder, final LogisticsForSelfActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final LogisticsForSelfActivity target, Object source) {
    return new LogisticsForSelfActivityBinding<>(target, finder, source);
  }
}
