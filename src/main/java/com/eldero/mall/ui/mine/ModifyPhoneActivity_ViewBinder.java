/*
 * Butter Knife entry point for ModifyPhoneActivity: bind builds ModifyPhoneBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPhoneActivity_ViewBinder implements ViewBinder<com.eldero.mall.ui.mine.ModifyPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, com.eldero.mall.ui.mine.ModifyPhoneActivity target,
      Object source) {
    return new com.eldero.mall.ui.mine.ModifyPhoneBinding<>(target, finder, source);
  }
}
