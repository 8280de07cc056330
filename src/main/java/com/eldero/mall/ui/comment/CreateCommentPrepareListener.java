/*
 * Shows the create-comment screen's loading indicator when a request starts. The submit and error
 * listeners for that screen hide it again.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.navigation.RequestManager;

class CreateCommentPrepareListener
  implements RequestManager.StartCallback
{
  final CreateCommentActivity activity;

  CreateCommentPrepareListener(CreateCommentActivity paramCreateCommentActivity)
  {
    this.activity = paramCreateCommentActivity;
  }

  public void onStart()
  {
    this.activity.showLoading();
  }
}
