/*
 * On a failed list request, stops the list's loading state and turns off pull loading, so that
 * list takes no further page requests from pulling. No error message is shown to the user.
 */
package com.eldero.mall.ui.comment;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class CommentListErrorListener
  implements RequestManager.ErrorCallback
{
  final CommentListActivity activity;
  final XListView listView;

  CommentListErrorListener(CommentListActivity paramCommentListActivity, XListView paramXListView)
  {
    this.activity = paramCommentListActivity;
    this.listView = paramXListView;
  }

  public void onError(VolleyError paramVolleyError)
  {
    this.listView.stopLoading();
    this.listView.setPullLoadEnable(false);
  }
}
