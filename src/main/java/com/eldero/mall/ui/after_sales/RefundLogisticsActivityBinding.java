/*
 * Attaches the refund-logistics screen's tab strip and ViewPager to the activity's indicator and
 * pager fields through Butterknife, and clears both on unbind.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.PagerSlidingTabStrip;

public class RefundLogisticsActivityBinding<T extends RefundLogisticsActivity> implements Unbinder {
  protected T target;

  public RefundLogisticsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so the layout must contain R.id.indicator as a
    // PagerSlidingTabStrip and R.id.pager as a ViewPager, or binding throws.
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerSlidingTabStrip.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.pager = null;

    this.target = null;
  }
}
