/*
 * Moves the pager to the page that matches the checked tag button: good to 1, secondary to 2, bad
 * to 3 and has-picture to 4. Any other id, including the all tag, goes to 0.
 */
package com.eldero.mall.ui.comment;

import android.widget.RadioGroup;

import com.eldero.mall.R;

class CommentListTagListener
  implements RadioGroup.OnCheckedChangeListener
{
  final CommentListActivity activity;

  CommentListTagListener(CommentListActivity paramCommentListActivity)
  {
    this.activity = paramCommentListActivity;
  }

  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.activity.pager.setCurrentItem(0);
      return;
    case R.id.comment_tag_good:
      this.activity.pager.setCurrentItem(1);
      return;
    case R.id.comment_tag_secondary:
      this.activity.pager.setCurrentItem(2);
      return;
    case R.id.comment_tag_bad:
      this.activity.pager.setCurrentItem(3);
      return;
    // This case has no statement and falls off the end of the switch to setCurrentItem(4), while
    // every other case returns early.
    case R.id.comment_tag_has_pic:
    }
    this.activity.pager.setCurrentItem(4);
  }
}
