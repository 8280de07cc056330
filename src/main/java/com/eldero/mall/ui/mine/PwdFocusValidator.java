/*
 * Checks a password field when it loses focus and shows a short toast describing the password rule
 * if the text fails CommonUtils.isValidPassword or CommonUtils.isAsciiOnly. Gaining focus does
 * nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldero.mall.util.CommonUtils;

/**
 * 失去焦点时校验密码格式
 */
class PwdFocusValidator implements View.OnFocusChangeListener {
    final LookForPwdActivity activity;

    PwdFocusValidator(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // v is cast to EditText, so this listener must only be attached to text fields. Both
            // checks show the same message, and the ASCII check runs only after the first check
            // passes.
            if (!CommonUtils.isValidPassword(((EditText) v).getText().toString())) {
                Toast.makeText(activity, "密码由6-20位字符组成，包括至少两种以上字母、数字或者半角字符，区分大小写", Toast.LENGTH_SHORT).show();
            } else if (!CommonUtils.isAsciiOnly(((EditText) v).getText().toString())) {
                Toast.makeText(activity, "密码由6-20位字符组成，包括至少两种以上字母、数字或者半角字符，区分大小写", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
