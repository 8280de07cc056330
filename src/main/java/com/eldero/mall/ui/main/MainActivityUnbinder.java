/*
 * Looks up MainActivity's tab widget, tab host, bottom background and divider, animation layout,
 * close button and content layout from the given source when constructed. unbind() sets them all
 * back to null. The lookups use Butter Knife's required finders, which fail when a view is absent.
 * Only one unbind call is allowed per instance.
 */
package com.eldero.mall.ui.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.FragmentTabHost;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup passes a field label that the finder uses in its error message when the view is
   * missing or has the wrong type.
   */
  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tabs = finder.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabhost = finder.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.bottomBg = finder.findRequiredView(source, R.id.bottom_bg, "field 'bottomBg'");
    target.bottomDivider = finder.findRequiredViewAsType(source, R.id.bottom_divider, "field 'bottomDivider'", ImageView.class);
    target.animLayout = finder.findRequiredViewAsType(source, R.id.animation_layout, "field 'animLayout'", LinearLayout.class);
    target.closeAnim = finder.findRequiredViewAsType(source, R.id.close_anim, "field 'closeAnim'", ImageView.class);
    target.mainContentRl = finder.findRequiredViewAsType(source, R.id.main_content_rl, "field 'mainContentRl'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.tabhost = null;
    target.bottomBg = null;
    target.bottomDivider = null;
    target.animLayout = null;
    target.closeAnim = null;
    target.mainContentRl = null;

    // Dropping the reference marks the bindings as cleared and stops this object from holding on
    // to the activity.
    this.target = null;
  }
}
