/*
 * Butter Knife binding for ShortVideoListFragment. The constructor finds the required RecyclerView
 * and CoolRefreshView in the source and sets them on the fragment, and unbind nulls both fields
 * and its own target.
 */
package com.eldero.mall.ui.short_video;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;

public class ShortVideoListFragmentUnbinder<T extends ShortVideoListFragment> implements Unbinder {
  protected T target;

  public ShortVideoListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", CoolRefreshView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshView = null;

    this.target = null;
  }
}
