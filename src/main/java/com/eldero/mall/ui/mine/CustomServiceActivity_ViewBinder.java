/*
 * Butter Knife entry point for CustomServiceActivity: bind passes target, finder and source to
 * CustomServiceActivityUnbinder, which does the view lookups.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomServiceActivity_ViewBinder implements ViewBinder<com.eldero.mall.ui.mine.CustomServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, com.eldero.mall.ui.mine.CustomServiceActivity target,
      Object source) {
    return new com.eldero.mall.ui.mine.CustomServiceActivityUnbinder<>(target, finder, source);
  }
}
