/*
 * Enables RegisterActivity's confirmButton with the normal background and white text while the
 * watched field holds text, and disables it with the plain background and grey text when the field
 * is empty.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

class RegisterConfirmButtonWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterConfirmButtonWatcher(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Only emptiness is tested; any content, even a single character, enables the button, and
        // no format or length is checked.
        if (!StringUtils2.isEmpty(charsequence.toString())) {
            activity.confirmButton.setEnabled(true);
            activity.confirmButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.confirmButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
