/*
 * When a create-comment request fails, only hides the loading indicator. No message is shown and
 * the screen stays open.
 */
package com.eldero.mall.ui.comment;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CreateCommentErrorListener
  implements RequestManager.ErrorCallback
{
  final CreateCommentActivity activity;

  CreateCommentErrorListener(CreateCommentActivity paramCreateCommentActivity)
  {
    this.activity = paramCreateCommentActivity;
  }

  public void onError(VolleyError paramVolleyError)
  {
    this.activity.hideLoading();
  }
}
