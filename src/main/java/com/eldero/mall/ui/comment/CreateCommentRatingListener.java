/*
 * Keeps a rating the user sets at one star or more. If the user moves it below 1.0, it is set back
 * to 1.0; for example, 0.5 becomes 1.0.
 */
package com.eldero.mall.ui.comment;

import android.widget.RatingBar;

class CreateCommentRatingListener
  implements RatingBar.OnRatingBarChangeListener
{
  final CreateCommentActivity activity;

  CreateCommentRatingListener(CreateCommentActivity paramCreateCommentActivity)
  {
    this.activity = paramCreateCommentActivity;
  }

  public void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean)
  {
    // Changes made in code have fromUser false and pass through unchanged, so the reset to 1.0
    // does not come back into this branch.
    if ((paramBoolean) && (paramFloat < 1.0F))
      paramRatingBar.setRating(1.0F);
  }
}
