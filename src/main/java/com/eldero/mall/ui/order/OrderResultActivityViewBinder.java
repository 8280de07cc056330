/*
 * Butter Knife binder that looks up six required views of the order result screen by id, assigns
 * them to the target's fields, and clears them again on unbind.
 */
package com.eldero.mall.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class OrderResultActivityViewBinder<T extends OrderResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  public OrderResultActivityViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is absent from the layout, and the quoted field
    // name identifies the field in that failure.
    target.payResultIcon = finder.findRequiredViewAsType(source, R.id.pay_result_icon, "field 'payResultIcon'", ImageView.class);
    target.payResultContent = finder.findRequiredViewAsType(source, R.id.pay_result_content, "field 'payResultContent'", TextView.class);
    target.payResultTips = finder.findRequiredViewAsType(source, R.id.pay_result_tips, "field 'payResultTips'", TextView.class);
    target.bottomLeftBtn = finder.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'bottomLeftBtn'", TextView.class);
    target.bottomRightBtn = finder.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'bottomRightBtn'", TextView.class);
    target.safeTips = finder.findRequiredViewAsType(source, R.id.safe_tips, "field 'safeTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binder may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the screen's references to its views so they are not used after
    // teardown.
    target.payResultIcon = null;
    target.payResultContent = null;
    target.payResultTips = null;
    target.bottomLeftBtn = null;
    target.bottomRightBtn = null;
    target.safeTips = null;

    this.target = null;
  }
}
