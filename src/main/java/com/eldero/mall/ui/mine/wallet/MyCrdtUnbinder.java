/*
 * Binds MyCrdtActivity's listView to the list_view id and clears it again in unbind. A second
 * unbind throws because target is nulled.
 */
package com.eldero.mall.ui.mine.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.xlistview.XListView;

public class MyCrdtUnbinder<T extends MyCrdtActivity> implements Unbinder {
  protected T target;

  public MyCrdtUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: if the layout has no list_view, binding fails with an error that names
    // the listView field.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", XListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
