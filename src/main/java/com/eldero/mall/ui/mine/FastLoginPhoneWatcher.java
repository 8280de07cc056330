/*
 * Enables FastLoginActivity's get-code button only while the typed text passes
 * PhoneUtil.isValidPhone, giving it the normal background with white text. Otherwise it disables
 * the button and gives it the grey background and grey text. The check reruns on every change, so
 * the button follows the current text rather than an earlier valid value.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.PhoneUtil;

/**
 * 手机号合法时启用获取验证码按钮
 */
class FastLoginPhoneWatcher implements TextWatcher {
    final FastLoginActivity activity;

    FastLoginPhoneWatcher(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full field text after the change, not just the inserted characters.
        if (PhoneUtil.isValidPhone(s.toString())) {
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
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
