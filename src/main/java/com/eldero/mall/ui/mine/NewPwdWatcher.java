/*
 * Enables the submit button only while both the new-password field and the text being edited are
 * non-empty. It switches the button between a disabled look (grey background and grey text) and a
 * normal look (white text). Because it reads newPwdEdit directly, that field and the watched text
 * must both have content.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

/**
 * 判断是不是有输入密码
 */
class NewPwdWatcher implements TextWatcher {
    final LookForPwdActivity activity;

    NewPwdWatcher(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change; if either value is empty, even just one of them,
        // the button is disabled and greyed.
        if (StringUtils2.isEmpty(activity.newPwdEdit.getText().toString()) ||
                StringUtils2.isEmpty(s.toString())) {
            activity.submitBtn.setEnabled(false);
            activity.submitBtn.setBackgroundResource(R.drawable.get_code_bg);
            activity.submitBtn.setTextColor(Color.parseColor("#999999"));
        } else {
            activity.submitBtn.setEnabled(true);
            activity.submitBtn.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.submitBtn.setTextColor(Color.parseColor("#ffffff"));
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
