/*
 * Butter Knife entry point for SettingActivity: bind builds SettingActivityBinder from target,
 * finder and source and returns it as the Unbinder.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<com.eldero.mall.ui.mine.SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, com.eldero.mall.ui.mine.SettingActivity target,
      Object source) {
    return new com.eldero.mall.ui.mine.SettingActivityBinder<>(target, finder, source);
  }
}
