/*
 * Binds the single ListView of LogisticsGoodsListActivity to its listView field and clears it on
 * unbind, after which target is null and another unbind throws IllegalStateException.
 */
package com.eldero.mall.ui.order;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class LogisticsGoodsListActivityBinding<T extends LogisticsGoodsListActivity> implements Unbinder {
  protected T target;

  public LogisticsGoodsListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup, and list_view must exist in source as a ListView.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
