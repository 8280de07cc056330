/*
 * Butter Knife view binder for ShareActivity. bind delegates to createBinding, which builds a
 * ShareActivityUnbinder that looks up the views at once and is returned for a later unbind.
 */
package com.eldero.mall.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 分享
 *
 */
public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
  @Override public Unbinder bind(Finder finder, ShareActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ShareActivity target, Object source) {
    return new ShareActivityUnbinder<ShareActivity>(target, finder, source);
  }
}
