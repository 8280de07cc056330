/*
 * Binding entry point for a CommentDetailActivity. bind forwards to bindViews, which builds a
 * CommentDetailActivityUnbinder; that object's constructor does the binding, and the caller keeps
 * it to clear the fields later.
 */
package com.eldero.mall.ui.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDetailActivity_ViewBinder
  implements ViewBinder<CommentDetailActivity>
{
  public Unbinder bind(Finder paramFinder, CommentDetailActivity paramCommentDetailActivity, Object paramObject)
  {
    return bindViews(paramFinder, paramCommentDetailActivity, paramObject);
  }

  public Unbinder bindViews(Finder paramFinder, CommentDetailActivity paramCommentDetailActivity, Object paramObject)
  {
    return new CommentDetailActivityUnbinder(paramCommentDetailActivity, paramFinder, paramObject);
  }
}
