/*
 * Binds MyCouponActivity's two tab buttons, their group and the list pager by id, and unbind
 * clears all four so the activity holds no views afterwards.
 */
package com.eldero.mall.ui.mine.wallet;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class MyCouponUnbinder<T extends MyCouponActivity> implements Unbinder {
  protected T target;

  public MyCouponUnbinder(T target, Finder finder, Object object) {
    this.target = target;

    target.tagVoucher = finder.findRequiredViewAsType(object, R.id.tag_voucher, "field 'tagVoucher'", RadioButton.class);
    target.tagCoupon = finder.findRequiredViewAsType(object, R.id.tag_coupon, "field 'tagCoupon'", RadioButton.class);
    target.tagGroup = finder.findRequiredViewAsType(object, R.id.coupon_tag_group, "field 'tagGroup'", RadioGroup.class);
    // The pager is looked up under coupon_list_pager, not pager. Each lookup throws if the view is
    // missing or has another type.
    target.pager = finder.findRequiredViewAsType(object, R.id.coupon_list_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagVoucher = null;
    target.tagCoupon = null;
    target.tagGroup = null;
    target.pager = null;

    this.target = null;
  }
}
