/*
 * Binds the check stand activity's views. It creates a CheckStandActivityBinding for the target,
 * and the Unbinder it returns releases them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckStandActivity_ViewBinder implements ViewBinder<CheckStandActivity> {
  @Override
  public Unbinder bind(final Finder finder, final CheckStandActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * The finder and source are handed straight to the binding, which uses them to look up views.
   */
  public Unbinder createUnbinder(
      final Finder finder, final CheckStandActivity target, Object source) {
    return new CheckStandActivityBinding<>(target, finder, source);
  }
}
