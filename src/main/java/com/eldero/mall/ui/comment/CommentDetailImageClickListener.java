/*
 * Opens the image viewer over the comment's image url list when one of the detail screen's images
 * is tapped.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class CommentDetailImageClickListener
  implements View.OnClickListener
{
  final CommentDetailActivity activity;
  final List imageUrls;

  CommentDetailImageClickListener(CommentDetailActivity paramCommentDetailActivity, List paramList)
  {
    this.activity = paramCommentDetailActivity;
    this.imageUrls = paramList;
  }

  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    // Navigator receives the tapped view's id, not the view's position, along with the fixed flags
    // true and false.
    Navigator.openImageViewer(this.activity, this.imageUrls, paramView.getId(), true, false);
    NBSEventTraceEngine.onClickEventExit();
  }
}
