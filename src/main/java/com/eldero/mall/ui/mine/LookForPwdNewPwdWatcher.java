/*
 * Enables the next button only while the watched text is non-empty, switching between the normal
 * background with white text and the grey disabled look. Unlike the password watchers, it checks
 * only the edited text and reads no other field, so a single character, for example, is enough to
 * enable it.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

/**
 * 输入不为空时启用下一步按钮
 */
class LookForPwdNewPwdWatcher implements TextWatcher {
    final LookForPwdActivity activity;

    LookForPwdNewPwdWatcher(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, so deleting the last character disables the button
        // again.
        if (!StringUtils2.isEmpty(s.toString())) {
            activity.nextBtn.setEnabled(true);
            activity.nextBtn.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.nextBtn.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.nextBtn.setEnabled(false);
            activity.nextBtn.setBackgroundResource(R.drawable.get_code_bg);
            activity.nextBtn.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
