/*
 * TextWatcher for a RegisterActivity input field that restyles the register button after each
 * change; onTextChanged is the only method that does any work.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

/**
 * Enables the register button only while both this field and the password field are non-empty.
 */
class RegisterInputWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterInputWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads the password field's current text, so both fields count even though only
        // this one fired. For example, password abc with this field empty gives a disabled button
        // on get_code_bg with #999999 text.
        if (StringUtils2.isEmpty(activity.passwordInput.getText().toString())
                || StringUtils2.isEmpty(s.toString())) {
            activity.registerButton.setEnabled(false);
            activity.registerButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.registerButton.setTextColor(Color.parseColor("#999999"));
        } else {
            activity.registerButton.setEnabled(true);
            activity.registerButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.registerButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
