/*
 * Binds the views of the self-operated goods list for logistics. It creates a
 * SelfGoodsListActivityUnbinder for the target and returns it as the Unbinder that releases those
 * bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelfGoodsListForLogisticsActivity_ViewBinder implements ViewBinder<SelfGoodsListForLogisticsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SelfGoodsListForLogisticsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final SelfGoodsListForLogisticsActivity target, Object source) {
    return new SelfGoodsListActivityUnbinder<>(target, finder, source);
  }
}
