/*
 * Wires the four payment option rows of a CheckStandActivity to its fields and clears them again.
 * The constructor looks each row up by id in source, which must already hold the inflated layout.
 * Unbind nulls the same four fields and then drops the target, so a second unbind throws.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CheckStandActivityBinding<T extends CheckStandActivity> implements Unbinder {
  protected T target;

  public CheckStandActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view that is not a SettingItemLayout makes the
    // finder fail.
    target.uppayBtn = finder.findRequiredViewAsType(source, R.id.uppay_btn, "field 'uppayBtn'", com.eldero.mall.widget.SettingItemLayout.class);
    target.alipayBtn = finder.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", com.eldero.mall.widget.SettingItemLayout.class);
    target.wxpayBtn = finder.findRequiredViewAsType(source, R.id.wxpay_btn, "field 'wxpayBtn'", com.eldero.mall.widget.SettingItemLayout.class);
    target.cmbpayBtn = finder.findRequiredViewAsType(source, R.id.cmbpay_btn, "field 'cmbpayBtn'", com.eldero.mall.widget.SettingItemLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uppayBtn = null;
    target.alipayBtn = null;
    target.wxpayBtn = null;
    target.cmbpayBtn = null;

    this.target = null;
  }
}
