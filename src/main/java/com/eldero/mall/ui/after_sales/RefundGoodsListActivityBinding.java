/*
 * Binds the refund-goods list screen's single listView field from R.id.list_view, and clears it
 * again on unbind.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class RefundGoodsListActivityBinding<T extends RefundGoodsListActivity> implements Unbinder {
  protected T target;

  public RefundGoodsListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
