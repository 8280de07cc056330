package com.eldero.mall.ui.comment;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentListRetryClickListener
  implements View.OnClickListener
{
  final CommentListPageErrorListener listener;
  final LinearLayout errorLayout;
  final LinearLayout emptyLayout;
  final LinearLayout loadingLayout;

  CommentListRetryClickListener(CommentListPageErrorListener paramCommentListPageErrorListener, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3)
  {
    this.listener = paramCommentListPageErrorListener;
    this.errorLayout = paramLinearLayout1;
    this.emptyLayout = paramLinearLayout2;
    this.loadingLayout = paramLinearLayout3;
  }

  /**
   * Hides every state view of this page, then reloads the first page of this tab.
   */
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    this.errorLayout.setVisibility(View.GONE);
    this.listener.listView.setVisibility(View.GONE);
    this.emptyLayout.setVisibility(View.GONE);
    this.loadingLayout.setVisibility(View.GONE);
    this.listener.activity.showLoading();
    this.listener.activity.loadPage(this.listener.position);
    NBSEventTraceEngine.onClickEventExit();
  }
}
