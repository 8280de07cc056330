/*
 * Checks the nickname after every edit and updates the activity's nameValid flag, tip colour and
 * confirm button together. A valid name makes the tips grey and enables the button with go_btn_bg.
 * An invalid one makes them red and disables the button with get_code_bg.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;

class NickNameWatcher implements TextWatcher {
    final ModifyNickNameActivity activity;
    NickNameWatcher(ModifyNickNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change, including setText calls from code, so the button state always
        // matches the current text.
        activity.nameValid = ModifyNickNameActivity.isValidName(s.toString());
        if (activity.nameValid) {
            activity.tips.setTextColor(Color.parseColor("#999999"));
            activity.ensureBtn.setEnabled(true);
            activity.ensureBtn.setBackgroundResource(R.drawable.go_btn_bg);
        } else {
            activity.tips.setTextColor(Color.parseColor("#ff0000"));
            activity.ensureBtn.setEnabled(false);
            activity.ensureBtn.setBackgroundResource(R.drawable.get_code_bg);
        }
    }
}
