/*
 * Butter Knife view binder for ShortVideoActivity. bind forwards to createBinding, which builds a
 * ShortVideoActivityBinding for the target and source and returns it as the Unbinder.
 */
package com.eldero.mall.ui.short_video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortVideoActivity_ViewBinder implements ViewBinder<ShortVideoActivity> {
  @Override public Unbinder bind(Finder finder, ShortVideoActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShortVideoActivity target, Object source) {
    return new ShortVideoActivityBinding<ShortVideoActivity>(target, finder, source);
  }
}
