/*
 * View binder for SettingActivity. The constructor looks up each required view in source, assigns
 * it to the activity's fields, and attaches a debounced click listener to the good-comment view.
 * unbind undoes all of this and may be called only once.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.SwitchView;

public class SettingActivityBinder<T extends SettingActivity> implements Unbinder {
  /**
   * The view is kept here only so unbind can detach its click listener.
   */
  private View goodCommentView;

  /**
   * This is null after unbind, so a second unbind finds null and throws IllegalStateException.
   */
  protected T target;

  public SettingActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field description goes into that error.
    target.hotLineBtn = finder.findRequiredViewAsType(source, R.id.hot_line_btn, "field 'hotLineBtn'", LinearLayout.class);
    target.checkVersionBtn = finder.findRequiredViewAsType(source, R.id.check_version_btn, "field 'checkVersionBtn'", LinearLayout.class);
    target.clearCacheBtn = finder.findRequiredViewAsType(source, R.id.clear_cache_btn, "field 'clearCacheBtn'", LinearLayout.class);
    target.switchView = finder.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", SwitchView.class);
    target.curVersion = finder.findRequiredViewAsType(source, R.id.cur_version, "field 'curVersion'", TextView.class);
    target.cacheSize = finder.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    target.logoutBtn = finder.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    // The good-comment view has no activity field; a click reaches the activity only through
    // GoodCommentClickListener.
    view = finder.findRequiredView(source, R.id.good_comment_btn, "method 'onGoodCommentBtnClick'");
    goodCommentView = view;
    view.setOnClickListener(new GoodCommentClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields drops the activity's references to the bound views.
    target.hotLineBtn = null;
    target.checkVersionBtn = null;
    target.clearCacheBtn = null;
    target.switchView = null;
    target.curVersion = null;
    target.cacheSize = null;
    target.logoutBtn = null;

    goodCommentView.setOnClickListener(null);
    goodCommentView = null;

    // Clearing target last makes any later unbind call fail fast.
    this.target = null;
  }
}
