/*
 * On a failed load of one pager page, hides the loading indicator and shows that page's failure
 * layout, then wires its retry button to reload the same position. The layouts are looked up by
 * the page position in the activity's per-page layout lists, so each list needs an entry at that
 * index.
 */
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

  CommentListPageErrorListener(CommentListActivity activity, int position, XListView listView)
  {
    this.activity = activity;
    this.position = position;
    this.listView = listView;
  }

  public void onError(VolleyError error)
  {
    this.activity.hideLoading();
    // All three layouts are fetched now so the retry listener can use them later. For example,
    // position 2 reads index 2 of each list.
    LinearLayout failureLayout = this.activity.failureLayouts.get(this.position);
    LinearLayout refusedLayout = this.activity.refusedLayouts.get(this.position);
    LinearLayout loadingLayout = this.activity.loadingLayouts.get(this.position);
    // Only the failure layout is made visible here. The list view is not touched.
    failureLayout.setVisibility(View.VISIBLE);
    // The retry listener hides the refused, failure and loading layouts again.
    failureLayout.findViewById(R.id.retry_btn).setOnClickListener(new CommentListRetryClickListener(this, refusedLayout, failureLayout, loadingLayout));
  }
}
