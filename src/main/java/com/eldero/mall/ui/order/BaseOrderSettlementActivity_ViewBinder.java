/*
 * Binds the views of the base order settlement activity. It builds an OrderSettlementBinding for
 * the target, and the Unbinder it returns releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseOrderSettlementActivity_ViewBinder implements ViewBinder<BaseOrderSettlementActivity> {
  @Override
  public Unbinder bind(final Finder finder, final BaseOrderSettlementActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Finder and source say where views are looked up, and both are passed unchanged to the binding.
   */
  public Unbinder createUnbinder(
      final Finder finder, final BaseOrderSettlementActivity target, Object source) {
    return new OrderSettlementBinding<>(target, finder, source);
  }
}
