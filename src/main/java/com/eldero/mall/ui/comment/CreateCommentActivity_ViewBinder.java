/*
 * Binding entry point for a CreateCommentActivity. bind delegates to bindViews, which returns a
 * new CreateCommentBinding built from the activity, the Finder and the source object; that object
 * is the Unbinder the caller keeps.
 */
package com.eldero.mall.ui.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateCommentActivity_ViewBinder
  implements ViewBinder<CreateCommentActivity>
{
  public Unbinder bind(Finder paramFinder, CreateCommentActivity paramCreateCommentActivity, Object paramObject)
  {
    return bindViews(paramFinder, paramCreateCommentActivity, paramObject);
  }

  public Unbinder bindViews(Finder paramFinder, CreateCommentActivity paramCreateCommentActivity, Object paramObject)
  {
    return new CreateCommentBinding(paramCreateCommentActivity, paramFinder, paramObject);
  }
}
