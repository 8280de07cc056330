/*
 * Butter Knife entry point for ModifyNickNameActivity: bind builds
 * ModifyNickNameActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyNickNameActivity_ViewBinder implements ViewBinder<com.eldero.mall.ui.mine.ModifyNickNameActivity> {
  @Override
  public Unbinder bind(Finder finder, com.eldero.mall.ui.mine.ModifyNickNameActivity target,
      Object source) {
    return new com.eldero.mall.ui.mine.ModifyNickNameActivity_ViewBinding<>(target, finder, source);
  }
}
