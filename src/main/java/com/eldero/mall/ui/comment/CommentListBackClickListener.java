/*
 * Closes the comment list screen by finishing its activity when the back control is tapped. The
 * finish call sits between the trace engine's click enter and exit calls.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentListBackClickListener
  implements View.OnClickListener
{
  final CommentListActivity activity;

  CommentListBackClickListener(CommentListActivity paramCommentListActivity)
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
