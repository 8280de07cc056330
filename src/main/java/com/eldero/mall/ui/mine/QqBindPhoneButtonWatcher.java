/*
 * Enables QqBindActivity's phoneButton with the normal background and white text while the watched
 * field holds text, and disables it with the plain background and grey text when the field is
 * empty.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

class QqBindPhoneButtonWatcher implements TextWatcher {
    final QqBindActivity activity;

    QqBindPhoneButtonWatcher(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Re-checks the full text on every change, so clearing the field in one step, for example
        // by select-all and delete, disables the button at once.
        if (!StringUtils2.isEmpty(charsequence.toString())) {
            activity.phoneButton.setEnabled(true);
            activity.phoneButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.phoneButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.phoneButton.setEnabled(false);
            activity.phoneButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.phoneButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
