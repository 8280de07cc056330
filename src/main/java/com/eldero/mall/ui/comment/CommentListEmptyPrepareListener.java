/*
 * Start callback for comment list requests. Its onStart does nothing, so a request using it begins
 * without showing any loading indicator.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.navigation.RequestManager;

class CommentListEmptyPrepareListener
  implements RequestManager.StartCallback
{
  final CommentListActivity activity;

  CommentListEmptyPrepareListener(CommentListActivity paramCommentListActivity)
  {
    this.activity = paramCommentListActivity;
  }

  public void onStart()
  {
  }
}
