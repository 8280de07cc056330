/*
 * Opens the image viewer over the images chosen for a new comment, through Navigator's for-result
 * call. Its remaining arguments are the tapped view's id, false and the fixed value 3.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class CreateCommentImageClickListener
  implements View.OnClickListener
{
  final CreateCommentActivity activity;
  final ArrayList images;

  CreateCommentImageClickListener(CreateCommentActivity paramCreateCommentActivity, ArrayList paramArrayList)
  {
    this.activity = paramCreateCommentActivity;
    this.images = paramArrayList;
  }

  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    Navigator.openImageViewerForResult(this.activity, this.images, paramView.getId(), false, 3);
    NBSEventTraceEngine.onClickEventExit();
  }
}
