/*
 * Reacts to each edit of the watched field on the bind screen. It shows or hides that field's
 * clear button, moves the visibility toggle to fit, and enables the bind button only when both
 * this text and the phone field hold text.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldero.mall.R;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;

/**
 * 密码输入文本监听实现
 */
/* package */class CodeTextWatcher implements TextWatcher {
  final QqBindActivity activity;

  /* package */CodeTextWatcher(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, final int start, int before, int count) {

    // With text present the clear button shows, so the toggle is laid out to its left with a 23dp
    // right margin. New params replace the old ones, so rules from the other branch do not carry
    // over.
    if (!StringUtils2.isEmpty(s.toString())) {
      activity.clearPwd.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      lp.addRule(RelativeLayout.LEFT_OF, R.id.clear_pwd);
      lp.addRule(RelativeLayout.CENTER_VERTICAL);
      lp.rightMargin = DisplayUtils.dip2px(activity, 23);
      activity.pwdToggle.setLayoutParams(lp);
    } else {
      // With no text the clear button is gone, and the toggle moves to the parent's right edge
      // with a 30dp margin.
      activity.clearPwd.setVisibility(View.GONE);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      lp.addRule(RelativeLayout.CENTER_VERTICAL);
      lp.rightMargin = DisplayUtils.dip2px(activity, 30);
      activity.pwdToggle.setLayoutParams(lp);
    }

    // Both fields must hold text. For example, typed text with an empty phone field keeps the
    // button disabled and grey (#999999), while filling both enables it with white text.
    if (!StringUtils2.isEmpty(s.toString()) && !StringUtils2.isEmpty(activity.phoneEdit.getText().toString())) {
      activity.bindBtn.setEnabled(true);
      activity.bindBtn.setBackgroundResource(R.drawable.get_code_bg_normal);
      activity.bindBtn.setTextColor(Color.parseColor("#ffffff"));
    } else {
      activity.bindBtn.setEnabled(false);
      activity.bindBtn.setBackgroundResource(R.drawable.get_code_bg);
      activity.bindBtn.setTextColor(Color.parseColor("#999999"));
    }

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
