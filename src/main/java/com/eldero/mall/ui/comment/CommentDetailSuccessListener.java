/*
 * On a successful detail request, hides the loading indicator and hands the raw response string,
 * still unparsed, to the activity's showDetail.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.navigation.RequestManager;

class CommentDetailSuccessListener
  implements RequestManager.StringCallback
{
  final CommentDetailActivity activity;

  CommentDetailSuccessListener(CommentDetailActivity paramCommentDetailActivity)
  {
    this.activity = paramCommentDetailActivity;
  }

  public void onSuccess(String paramString)
  {
    this.activity.hideLoading();
    this.activity.showDetail(paramString);
  }
}
