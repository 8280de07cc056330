/*
 * Butter Knife view binder for ShortVideoListFragment. bind calls createBinding, which constructs
 * a ShortVideoListFragmentUnbinder that looks up the views at once and returns it for unbinding
 * later.
 */
package com.eldero.mall.ui.short_video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoListFragment_ViewBinder implements ViewBinder<ShortVideoListFragment> {
  @Override public Unbinder bind(Finder finder, ShortVideoListFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShortVideoListFragment target, Object source) {
    return new ShortVideoListFragmentUnbinder<ShortVideoListFragment>(target, finder, source);
  }
}
