/*
 * On each edit of the watched field, shows the clear button whenever there is text. It enables the
 * get-code button only when the text passes the mobile number check.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.PhoneUtil;
import com.eldero.mall.util.StringUtils2;

/**
 * 电话输入文本监听实现
 */
/* package */class PhoneTextWatcher implements TextWatcher {
  final QqBindActivity activity;

  /* package */PhoneTextWatcher(QqBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    if (!StringUtils2.isEmpty(s.toString())) {
      activity.clearPhone.setVisibility(View.VISIBLE);
    } else {
      activity.clearPhone.setVisibility(View.GONE);
    }

    // Enabled means white text on the normal background. For example, a partial number leaves the
    // button disabled with grey #999999 text, even though the clear button is visible.
    if (PhoneUtil.isMobile(s.toString())) {
      activity.getCodeBtn.setEnabled(true);
      activity.getCodeBtn.setBackgroundResource(R.drawable.get_code_bg_normal);
      activity.getCodeBtn.setTextColor(Color.parseColor("#ffffff"));
    } else {
      activity.getCodeBtn.setEnabled(false);
      activity.getCodeBtn.setBackgroundResource(R.drawable.get_code_bg);
      activity.getCodeBtn.setTextColor(Color.parseColor("#999999"));
    }

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
