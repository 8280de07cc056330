/*
 * Binds the views of the settlement goods list activity. It creates a GoodsListActivityUnbinder
 * for the target and returns it as the Unbinder that releases those bindings.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSettlementGoodsListActivity_ViewBinder implements ViewBinder<OrderSettlementGoodsListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderSettlementGoodsListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final OrderSettlementGoodsListActivity target, Object source) {
    return new GoodsListActivityUnbinder<>(target, finder, source);
  }
}
