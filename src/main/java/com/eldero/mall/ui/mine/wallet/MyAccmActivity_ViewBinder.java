/*
 * Casts the bind target to MyAccmActivity and builds a MyAccmUnbinder, whose constructor finds and
 * assigns the activity's views. A target of another type fails the cast.
 */
package com.eldero.mall.ui.mine.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAccmActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object object, Object object2) {
    return createUnbinder(finder, (MyAccmActivity)object, object2);
  }

  public Unbinder createUnbinder(Finder finder, MyAccmActivity myAccmActivity, Object object) {
    return new MyAccmUnbinder<>(myAccmActivity, finder, object);
  }
}
