/*
 * Binding entry point for a CommentListActivity. bind delegates to bindViews, which creates a
 * CommentListActivityUnbinder; its constructor fills the fields, and the caller keeps it to clear
 * them later.
 */
package com.eldero.mall.ui.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListActivity_ViewBinder
  implements ViewBinder<CommentListActivity>
{
  public Unbinder bind(Finder paramFinder, CommentListActivity paramCommentListActivity, Object paramObject)
  {
    return bindViews(paramFinder, paramCommentListActivity, paramObject);
  }

  public Unbinder bindViews(Finder paramFinder, CommentListActivity paramCommentListActivity, Object paramObject)
  {
    return new CommentListActivityUnbinder(paramCommentListActivity, paramFinder, paramObject);
  }
}
