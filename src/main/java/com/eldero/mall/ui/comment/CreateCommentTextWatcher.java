/*
 * Enables the confirm button only while the comment text is non-empty, and changes its colour to
 * match. onTextChanged stores the current text in the activity's content field. afterTextChanged,
 * which Android calls after it, reads that field to decide.
 */
package com.eldero.mall.ui.comment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CreateCommentTextWatcher
  implements TextWatcher
{
  final CreateCommentActivity activity;

  CreateCommentTextWatcher(CreateCommentActivity paramCreateCommentActivity)
  {
    this.activity = paramCreateCommentActivity;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    // Any non-empty text, even a single space, enables the button with the pink background.
    // Clearing the text disables it and turns it grey.
    if (this.activity.content.length() > 0)
    {
      this.activity.confirmBtn.setEnabled(true);
      this.activity.confirmBtn.setBackgroundColor(Color.parseColor("#f8105c"));
      return;
    }
    this.activity.confirmBtn.setEnabled(false);
    this.activity.confirmBtn.setBackgroundColor(Color.parseColor("#989898"));
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.content = paramCharSequence;
  }
}
