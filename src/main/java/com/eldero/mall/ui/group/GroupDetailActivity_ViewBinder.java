/*
 * Butter Knife entry point for the group detail activity. Binding builds an ActivityUnbinder,
 * which does all the lookups, and returns it for later unbinding.
 */
package com.eldero.mall.ui.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupDetailActivity_ViewBinder implements ViewBinder<GroupDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupDetailActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
