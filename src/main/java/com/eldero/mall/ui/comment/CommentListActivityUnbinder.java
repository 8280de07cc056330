/*
 * Binds the comment list screen's five filter radio buttons, the radio group that holds them and
 * the ViewPager into a CommentListActivity. If any id is missing or has the wrong type, the
 * constructor's required lookups fail at once. unbind sets every field it filled to null and then
 * clears the target, so a second unbind throws IllegalStateException.
 */
package com.eldero.mall.ui.comment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CommentListActivityUnbinder<T extends CommentListActivity>
  implements Unbinder
{
  /**
   * Null once unbind has run.
   */
  protected T target;

  public CommentListActivityUnbinder(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    paramT.tagAll = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_tag_all, "field 'tagAll'", RadioButton.class);
    paramT.tagGood = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_tag_good, "field 'tagGood'", RadioButton.class);
    paramT.tagSecondary = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_tag_secondary, "field 'tagSecondary'", RadioButton.class);
    paramT.tagBad = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_tag_bad, "field 'tagBad'", RadioButton.class);
    paramT.tagHasPic = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_tag_has_pic, "field 'tagHasPic'", RadioButton.class);
    paramT.tagGroup = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_tag_group, "field 'tagGroup'", RadioGroup.class);
    // The page change and tag listeners drive these tag buttons and this pager, so they must be
    // bound before those listeners fire.
    paramT.pager = paramFinder.findRequiredViewAsType(paramObject, R.id.comment_pager, "field 'pager'", ViewPager.class);
  }

  public void unbind()
  {
    T localCommentListActivity = this.target;
    // This guard turns a repeated unbind into an exception.
    if (localCommentListActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    localCommentListActivity.tagAll = null;
    localCommentListActivity.tagGood = null;
    localCommentListActivity.tagSecondary = null;
    localCommentListActivity.tagBad = null;
    localCommentListActivity.tagHasPic = null;
    localCommentListActivity.tagGroup = null;
    localCommentListActivity.pager = null;
    this.target = null;
  }
}
