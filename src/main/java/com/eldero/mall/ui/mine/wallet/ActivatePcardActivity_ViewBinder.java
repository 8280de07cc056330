/*
 * ButterKnife binder for ActivatePcardActivity: bind casts the target and returns an
 * ActivatePcardUnbinder made from the finder and view source, so a target of another type fails
 * the cast.
 */
package com.eldero.mall.ui.mine.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivatePcardActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object object, Object object2) {
    return createUnbinder(finder, (ActivatePcardActivity)object, object2);
  }

  public Unbinder createUnbinder(Finder finder, ActivatePcardActivity activatePcardActivity, Object object2) {
    return new ActivatePcardUnbinder<>(activatePcardActivity, finder, object2);
  }
}
