/*
 * Binds the tab strip and ViewPager of LogisticsForShopActivity and clears both on unbind, which
 * may run only once because it nulls target at the end.
 */
package com.eldero.mall.ui.order;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.PagerSlidingTabStrip;

public class LogisticsForShopActivityBinding<T extends LogisticsForShopActivity> implements Unbinder {
  protected T target;

  public LogisticsForShopActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required and typed: indicator must be a PagerSlidingTabStrip and pager must
    // be a ViewPager.
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.pager = null;

    this.target = null;
  }
}
