/*
 * Another start callback with an empty onStart. Requests that use it start with no visible change
 * on the comment list screen.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.navigation.RequestManager;

class CommentListPrepareListener
  implements RequestManager.StartCallback
{
  final CommentListActivity activity;

  CommentListPrepareListener(CommentListActivity paramCommentListActivity)
  {
    this.activity = paramCommentListActivity;
  }

  public void onStart()
  {
  }
}
