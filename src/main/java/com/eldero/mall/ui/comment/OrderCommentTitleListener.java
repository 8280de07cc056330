/*
 * Dialog callback for the order comment list screen. The positive button finishes the activity,
 * and the negative button does nothing, so the screen stays open.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class OrderCommentTitleListener
  implements DialogClickListener
{
  final OrderCommentListActivity activity;

  OrderCommentTitleListener(OrderCommentListActivity paramOrderCommentListActivity)
  {
    this.activity = paramOrderCommentListActivity;
  }

  public void onPositiveClick(View paramView)
  {
    this.activity.finish();
  }

  public void onNegativeClick(View paramView)
  {
  }
}
