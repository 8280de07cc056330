/*
 * Shows the comment detail screen's loading indicator when its request starts. The detail success
 * and error listeners hide it again.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.navigation.RequestManager;

class DetailPrepareListener
  implements RequestManager.StartCallback
{
  final CommentDetailActivity activity;

  DetailPrepareListener(CommentDetailActivity paramCommentDetailActivity)
  {
    this.activity = paramCommentDetailActivity;
  }

  public void onStart()
  {
    this.activity.showLoading();
  }
}
