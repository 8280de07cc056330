/*
 * Handles a tap on a page's retry button. It hides that page's refused, failure and loading
 * layouts and the list itself, shows the activity's loading indicator, and reloads the page. The
 * list view, activity and position all come from the error listener that created it.
 */
package com.eldero.mall.ui.comment;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentListRetryClickListener
  implements View.OnClickListener
{
  final CommentListPageErrorListener listener;
  final LinearLayout refusedLayout;
  final LinearLayout failureLayout;
  final LinearLayout loadingLayout;

  CommentListRetryClickListener(CommentListPageErrorListener listener, LinearLayout refusedLayout, LinearLayout failureLayout, LinearLayout loadingLayout)
  {
    this.listener = listener;
    this.refusedLayout = refusedLayout;
    this.failureLayout = failureLayout;
    this.loadingLayout = loadingLayout;
  }

  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.refusedLayout.setVisibility(View.GONE);
    // The list is hidden too, so until the new result arrives only the activity-wide loading
    // indicator is visible.
    this.listener.listView.setVisibility(View.GONE);
    this.failureLayout.setVisibility(View.GONE);
    this.loadingLayout.setVisibility(View.GONE);
    this.listener.activity.showLoading();
    // Reloads the position that failed. For example, a failure on page 3, the bad-comment tag,
    // reloads index 3.
    this.listener.activity.loadPage(this.listener.position);
    NBSEventTraceEngine.onClickEventExit();
  }
}
