/*
 * Enables the register button only when passwordEditText and the watched field both hold text, and
 * sets its background and text colour to match.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

class RegisterConfirmPwdWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterConfirmPwdWatcher(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The watched field's value comes from charsequence, while the password is read from its
        // view. For example, password "abc" with an empty watched field leaves the button
        // disabled, and typing one character into the watched field enables it.
        if (!StringUtils2.isEmpty(activity.passwordEditText.getText().toString()) && !StringUtils2.isEmpty(charsequence.toString())) {
            activity.registerButton.setEnabled(true);
            activity.registerButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.registerButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.registerButton.setEnabled(false);
            activity.registerButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.registerButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
