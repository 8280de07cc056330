/*
 * Binds a SearchActivity: bind forwards to createBinding, which builds a SearchActivityUnbinder
 * whose constructor fills the views; the returned Unbinder clears them later.
 */
package com.eldero.mall.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code. Do not modify!
public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      SearchActivity target, Object source) {
    return new SearchActivityUnbinder<SearchActivity>(target, finder, source);
  }
}
