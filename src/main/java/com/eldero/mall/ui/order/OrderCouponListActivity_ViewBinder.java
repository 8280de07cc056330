/*
 * Binds the views of the order coupon list activity. It creates an OrderCouponListActivityBinding
 * for the target, and the Unbinder it returns releases them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCouponListActivity_ViewBinder implements ViewBinder<OrderCouponListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OrderCouponListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final OrderCouponListActivity target, Object source) {
    return new OrderCouponListActivityBinding<>(target, finder, source);
  }
}
