/*
 * Connects one list page's XListView callbacks to the activity. A load-more calls loadMore and a
 * refresh calls loadPage, both for the position this listener was built with.
 */
package com.eldero.mall.ui.comment;

import com.eldero.mall.widget.xlistview.XListView;

class CommentListPullListener
  implements XListView.LoadMoreListener
{
  final CommentListActivity activity;
  final int position;

  CommentListPullListener(CommentListActivity paramCommentListActivity, int paramInt)
  {
    this.activity = paramCommentListActivity;
    this.position = paramInt;
  }

  public void onLoadMore()
  {
    this.activity.loadMore(this.position);
  }

  public void onRefresh()
  {
    this.activity.loadPage(this.position);
  }
}
