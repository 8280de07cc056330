/*
 * Binds the refund list screen's two tab radio buttons, their group and the list pager onto the
 * activity by id. unbind clears those four fields.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ShopRefundListBinding<T extends ShopRefundListActivity> implements Unbinder {
  protected T target;

  public ShopRefundListBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw during binding.
    target.tagNear = finder.findRequiredViewAsType(source, R.id.tag_near_btn, "field 'tagNear'", RadioButton.class);
    target.tagBefore = finder.findRequiredViewAsType(source, R.id.tag_before_btn, "field 'tagBefore'", RadioButton.class);
    target.tagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", RadioGroup.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.list_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagNear = null;
    target.tagBefore = null;
    target.tagGroup = null;
    target.pager = null;

    this.target = null;
  }
}
