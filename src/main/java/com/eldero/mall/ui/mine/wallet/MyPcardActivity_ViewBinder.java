/*
 * ButterKnife binder for MyPcardActivity: it casts the target and returns a MyPcardUnbinder made
 * from the finder and view source, so a wrong type fails the cast.
 */
package com.eldero.mall.ui.mine.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPcardActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object object, Object object2) {
    return createUnbinder(finder, (MyPcardActivity)object, object2);
  }

  public Unbinder createUnbinder(Finder finder, MyPcardActivity myPcardActivity, Object object) {
    return new MyPcardUnbinder<>(myPcardActivity, finder, object);
  }
}
