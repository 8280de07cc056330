/*
 * Finishes the comment list activity on tap, in the same way as the back listener. The trace
 * engine's enter and exit calls surround the finish.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentListCloseClickListener
  implements View.OnClickListener
{
  final CommentListActivity activity;

  CommentListCloseClickListener(CommentListActivity paramCommentListActivity)
  {
    this.activity = paramCommentListActivity;
  }

  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
