/*
 * Binds four views of MyAccmActivity by id when it is constructed and clears them again in unbind,
 * which may be called only once.
 */
package com.eldero.mall.ui.mine.wallet;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class MyAccmUnbinder<T extends MyAccmActivity> implements Unbinder {
  protected T target;

  public MyAccmUnbinder(T target, Finder finder, Object object) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes ButterKnife throw, and the
    // quoted field name appears in that message.
    target.tagDetail = finder.findRequiredViewAsType(object, R.id.tag_detail, "field 'tagDetail'", RadioButton.class);
    target.tagDate = finder.findRequiredViewAsType(object, R.id.tag_date, "field 'tagDate'", RadioButton.class);
    target.tagGroup = finder.findRequiredViewAsType(object, R.id.coupon_tag_group, "field 'tagGroup'", RadioGroup.class);
    target.pager = finder.findRequiredViewAsType(object, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagDetail = null;
    target.tagDate = null;
    target.tagGroup = null;
    target.pager = null;

    this.target = null;
  }
}
