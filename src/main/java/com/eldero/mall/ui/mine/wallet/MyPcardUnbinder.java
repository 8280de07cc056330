/*
 * Binds MyPcardActivity's list view, activate text and no-data layout from the layout and nulls
 * all three in unbind. Calling unbind twice throws, since the first call clears target.
 */
package com.eldero.mall.ui.mine.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.xlistview.XListView;

public class MyPcardUnbinder<T extends MyPcardActivity> implements Unbinder {
  protected T target;

  public MyPcardUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // All three lookups are required, so a layout missing any of these ids fails at binding time
    // instead of leaving a null field.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", XListView.class);
    target.activate_myPcard_tx = finder.findRequiredViewAsType(source, R.id.activate_myPcard, "field 'activate_myPcard_tx'", TextView.class);
    target.no_data = finder.findRequiredViewAsType(source, R.id.myPcard_no_data, "field 'no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is non-null from construction until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.activate_myPcard_tx = null;
    target.no_data = null;

    this.target = null;
  }
}
