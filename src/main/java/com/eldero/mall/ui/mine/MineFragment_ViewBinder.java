/*
 * Butter Knife entry point for MineFragment: bind builds MineFragment_ViewBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<com.eldero.mall.ui.mine.MineFragment> {
  @Override
  public Unbinder bind(Finder finder, com.eldero.mall.ui.mine.MineFragment target,
      Object source) {
    return new com.eldero.mall.ui.mine.MineFragment_ViewBinding<>(target, finder, source);
  }
}
