/*
 * ButterKnife view binder for LiveListFragment; each bind call creates a LiveListFragmentUnbinder,
 * which binds the views and is returned for later unbinding.
 */
package com.solrabex.lvb.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveListFragment_ViewBinder implements ViewBinder<LiveListFragment> {
  @Override public Unbinder bind(Finder finder, LiveListFragment target, Object source) {
    return new LiveListFragmentUnbinder<>(target, finder, source);
  }
}
