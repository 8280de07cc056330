/*
 * Handles a failed comment detail request by hiding the activity's loading indicator and then
 * showing its load error view. The VolleyError is not inspected.
 */
package com.eldero.mall.ui.comment;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CommentDetailErrorListener
  implements RequestManager.ErrorCallback
{
  final CommentDetailActivity activity;

  CommentDetailErrorListener(CommentDetailActivity paramCommentDetailActivity)
  {
    this.activity = paramCommentDetailActivity;
  }

  public void onError(VolleyError paramVolleyError)
  {
    this.activity.hideLoading();
    this.activity.showLoadError();
  }
}
