/*
 * Casts the target to MyCrdtActivity and returns a MyCrdtUnbinder built from the finder and view
 * source. A target of another type fails the cast.
 */
package com.eldero.mall.ui.mine.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCrdtActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object object, Object object2) {
    return createUnbinder(finder, (MyCrdtActivity)object, object2);
  }

  public Unbinder createUnbinder(Finder finder, MyCrdtActivity myCrdtActivity, Object object2) {
    return new MyCrdtUnbinder<>(myCrdtActivity, finder, object2);
  }
}
