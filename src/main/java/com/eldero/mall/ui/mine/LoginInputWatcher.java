/*
 * Keeps the login screen's controls in step with the field it watches. The clear button is visible
 * only while that field has text, and the login button is enabled only when both this field and
 * the password field are filled.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, so clearing the field hides the clear button at once.
        if (StringUtils2.isEmpty(s.toString())) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        // For example, text in this field with an empty password gives a disabled button with the
        // get_code_bg background and #999999 text. Filling both fields switches to
        // get_code_bg_normal with white text.
        if (StringUtils2.isEmpty(s.toString())
                || StringUtils2.isEmpty(activity.passwordInput.getText().toString())) {
            activity.loginButton.setEnabled(false);
            activity.loginButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.loginButton.setTextColor(Color.parseColor("#999999"));
        } else {
            activity.loginButton.setEnabled(true);
            activity.loginButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
