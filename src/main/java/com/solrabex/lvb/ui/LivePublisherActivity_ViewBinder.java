/*
 * ButterKnife view binder for LivePublisherActivity; each bind call returns a new
 * LivePublisherActivityBinding built from the finder and source.
 */
package com.solrabex.lvb.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LivePublisherActivity_ViewBinder implements ViewBinder<LivePublisherActivity> {
  @Override public Unbinder bind(Finder finder, LivePublisherActivity target, Object source) {
    return new LivePublisherActivityBinding<>(target, finder, source);
  }
}
