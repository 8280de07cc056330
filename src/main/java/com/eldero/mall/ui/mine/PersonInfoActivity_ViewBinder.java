/*
 * Butter Knife entry point for PersonInfoActivity: bind builds PersonInfoViewBinder from target,
 * finder and source and returns it as the Unbinder.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonInfoActivity_ViewBinder implements ViewBinder<com.eldero.mall.ui.mine.PersonInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, com.eldero.mall.ui.mine.PersonInfoActivity target,
      Object source) {
    return new com.eldero.mall.ui.mine.PersonInfoViewBinder<>(target, finder, source);
  }
}
