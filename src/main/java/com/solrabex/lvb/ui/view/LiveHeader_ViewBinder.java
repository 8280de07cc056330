/*
 * Binds LiveHeader's annotated views: both methods return a new LiveHeader_ViewBinding built from
 * the target, the finder and the source, and that binding is returned as the Unbinder.
 */
package com.solrabex.lvb.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveHeader_ViewBinder implements ViewBinder<LiveHeader> {
  @Override
  public Unbinder bind(Finder finder, LiveHeader target, Object source) {
    return bindHeader(finder, target, source);
  }

  public Unbinder bindHeader(Finder finder, LiveHeader target, Object source) {
    return new LiveHeader_ViewBinding<>(target, finder, source);
  }
}
