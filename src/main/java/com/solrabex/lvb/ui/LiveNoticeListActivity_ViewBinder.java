/*
 * ButterKnife view binder for LiveNoticeListActivity; each bind call returns a new
 * LiveNoticeListBinder, built from the finder and source, as this binding's Unbinder.
 */
package com.solrabex.lvb.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveNoticeListActivity_ViewBinder implements ViewBinder<LiveNoticeListActivity> {
  @Override public Unbinder bind(Finder finder, LiveNoticeListActivity target, Object source) {
    return new LiveNoticeListBinder<>(target, finder, source);
  }
}
