/*
 * ButterKnife-style view binder for the notice list screen. The constructor looks up the
 * RecyclerView and the CoolRefreshView by id and stores them in the target's fields, and unbind
 * clears them.
 */
package com.solrabex.lvb.ui;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;

public class LiveNoticeListBinder<T extends LiveNoticeListActivity> implements Unbinder {
  protected T target;

  public LiveNoticeListBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = finder.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", CoolRefreshView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshView = null;

    this.target = null;
  }
}
