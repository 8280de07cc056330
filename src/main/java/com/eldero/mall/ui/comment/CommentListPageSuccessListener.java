/*
 * On a successful load for one pager page, hides the loading indicator and passes the raw
 * response, together with the page position, to showPageResult.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.navigation.RequestManager;

class CommentListPageSuccessListener
  implements RequestManager.StringCallback
{
  final CommentListActivity activity;
  final int position;

  CommentListPageSuccessListener(CommentListActivity paramCommentListActivity, int paramInt)
  {
    this.activity = paramCommentListActivity;
    this.position = paramInt;
  }

  public void onSuccess(String paramString)
  {
    this.activity.hideLoading();
    this.activity.showPageResult(paramString, this.position);
  }
}
