/*
 * Butter Knife entry point for the payment web activity: bind delegates to createUnbinder, which
 * returns a new CmbPayViewBinder built from the same target, finder and source.
 */
package com.eldero.mall.ui.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CmbPayActivity_ViewBinder implements ViewBinder<CmbPayActivity> {
  @Override
  public Unbinder bind(Finder finder, CmbPayActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CmbPayActivity target, Object source) {
    return new CmbPayViewBinder<>(target, finder, source);
  }
}
