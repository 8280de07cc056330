/*
 * Binds the coupon screen's shop name, list view and confirm button into OrderCouponListActivity,
 * and clears them on unbind.
 */
package com.eldero.mall.ui.order;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class OrderCouponListActivityBinding<T extends OrderCouponListActivity> implements Unbinder {
  protected T target;

  public OrderCouponListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.couponList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'couponList'", ListView.class);
    // Each of these three views is required, so a layout without any of these ids fails at bind
    // time.
    target.confirmBtn = finder.findRequiredViewAsType(source, R.id.comfirm_btn, "field 'confirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopName = null;
    target.couponList = null;
    target.confirmBtn = null;

    this.target = null;
  }
}
