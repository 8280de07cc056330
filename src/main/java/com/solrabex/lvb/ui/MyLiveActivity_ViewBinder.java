/*
 * ButterKnife view binder for MyLiveActivity; each bind call returns a new MyLiveActivityBinding
 * built from the finder and source.
 */
package com.solrabex.lvb.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLiveActivity_ViewBinder implements ViewBinder<MyLiveActivity> {
  @Override public Unbinder bind(Finder finder, MyLiveActivity target, Object source) {
    return new MyLiveActivityBinding<>(target, finder, source);
  }
}
