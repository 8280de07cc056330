/*
 * Butter Knife binding for ShareActivity. The constructor finds the required platform grid and
 * cancel button in the source and stores them on the target. unbind clears both fields and the
 * target reference.
 */
package com.eldero.mall.ui.share;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

/**
 * 分享
 *
 */
public class ShareActivityUnbinder<T extends ShareActivity> implements Unbinder {
  protected T target;

  public ShareActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.shareList = finder.findRequiredViewAsType(source, R.id.share_plats, "field 'shareList'", GridView.class);
    target.cancelBtn = finder.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareList = null;
    target.cancelBtn = null;

    this.target = null;
  }
}
