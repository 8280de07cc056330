/*
 * Casts the bind target to MyCouponActivity and returns a MyCouponUnbinder, whose constructor
 * binds the tabs and pager. A target of another type fails the cast.
 */
package com.eldero.mall.ui.mine.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCouponActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object object, Object object2) {
    return createUnbinder(finder, (MyCouponActivity)object, object2);
  }

  public Unbinder createUnbinder(Finder finder, MyCouponActivity myCouponActivity, Object object) {
    return new MyCouponUnbinder<>(myCouponActivity, finder, object);
  }
}
