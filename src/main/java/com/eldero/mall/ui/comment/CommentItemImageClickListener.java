/*
 * Opens the image viewer for one comment on a comment list page. It passes the activity held by
 * the page adapter and that comment's image url list.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentItemImageClickListener
  implements View.OnClickListener
{
  final CommentListActivity.CommentPageAdapter adapter;
  final Comment comment;

  CommentItemImageClickListener(CommentListActivity.CommentPageAdapter paramCommentPageAdapter, Comment paramComment)
  {
    this.adapter = paramCommentPageAdapter;
    this.comment = paramComment;
  }

  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    // The url list is read from the Comment when the tap happens, not when the listener is built.
    // The tapped view's id goes to the viewer, as in the detail screen's listener.
    Navigator.openImageViewer(this.adapter.activity, this.comment.getImgUrlList(), paramView.getId(), true, false);
    NBSEventTraceEngine.onClickEventExit();
  }
}
