package com.eldero.mall.ui.comment;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class CommentListPageErrorListener
  implements RequestManager.ErrorCallback
{
  final CommentListActivity activity;
  final int position;
  final XListView listView;

  CommentListPageErrorListener(CommentListActivity paramCommentListActivity, int paramInt, XListView paramXListView)
  {
    this.activity = paramCommentListActivity;
    this.position = paramInt;
    this.listView = paramXListView;
  }

  /**
   * The first page failed to load, so this page's placeholder is shown with a retry button.
   */
  public void onError(VolleyError paramVolleyError)
  {
    this.activity.hideLoading();
    LinearLayout localLinearLayout1 = (LinearLayout)this.activity.emptyLayouts.get(this.position);
    LinearLayout localLinearLayout2 = (LinearLayout)this.activity.errorLayouts.get(this.position);
    LinearLayout localLinearLayout3 = (LinearLayout)this.activity.loadingLayouts.get(this.position);
    localLinearLayout1.setVisibility(View.VISIBLE);
    // The constructor takes the error layout first, so the shown layout becomes the retry
    // listener's emptyLayout.
    localLinearLayout1.findViewById(R.id.retry_btn).setOnClickListener(new CommentListRetryClickListener(this, localLinearLayout2, localLinearLayout1, localLinearLayout3));
  }
}
