/*
 * Holds the custom-service activity's two setting rows for Butter Knife. The constructor looks
 * both up by id in the source and fails if either is absent. unbind nulls both fields and then the
 * target.
 */
package com.eldero.mall.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.SettingItemLayout;

public class CustomServiceActivityUnbinder<T extends com.eldero.mall.ui.mine.CustomServiceActivity> implements Unbinder {
  protected T target;

  public CustomServiceActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.onlineBtn = finder.findRequiredViewAsType(source, R.id.online_btn, "field 'onlineBtn'", SettingItemLayout.class);
    target.returnBtn = finder.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", SettingItemLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onlineBtn = null;
    target.returnBtn = null;

    this.target = null;
  }
}
