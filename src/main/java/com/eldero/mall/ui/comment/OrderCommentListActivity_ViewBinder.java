/*
 * Binding entry point for an OrderCommentListActivity. bind forwards to bindViews, which builds an
 * OrderCommentListActivityUnbinder that does the lookup and is returned for later unbinding.
 */
package com.eldero.mall.ui.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCommentListActivity_ViewBinder
  implements ViewBinder<OrderCommentListActivity>
{
  public Unbinder bind(Finder paramFinder, OrderCommentListActivity paramOrderCommentListActivity, Object paramObject)
  {
    return bindViews(paramFinder, paramOrderCommentListActivity, paramObject);
  }

  public Unbinder bindViews(Finder paramFinder, OrderCommentListActivity paramOrderCommentListActivity, Object paramObject)
  {
    return new OrderCommentListActivityUnbinder(paramOrderCommentListActivity, paramFinder, paramObject);
  }
}
