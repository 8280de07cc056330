/*
 * ButterKnife view binder for LivePlayerActivity; each bind call returns a new LivePlayerBinder
 * built from the finder and source.
 */
package com.solrabex.lvb.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivePlayerActivity_ViewBinder implements ViewBinder<LivePlayerActivity> {
  @Override public Unbinder bind(Finder finder, LivePlayerActivity target, Object source) {
    return new LivePlayerBinder<>(target, finder, source);
  }
}
