/*
 * Mirrors an edit box's content into two views. The clear icon shows while the changed text is
 * non-empty. The login button is enabled, with the active background and white text, only when
 * both the changed text and the input field are non-empty; otherwise it is disabled and grey. Only
 * onTextChanged acts.
 */
package com.eldero.mall.ui.web;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

/**
 * 编辑框文字改变监听器：切换清除图标显隐及登录按钮可用状态
 */
class LoginButtonTextWatcher implements TextWatcher {
    final WebFragment fragment;
    final ImageView clearIcon;
    final EditText input;
    final TextView loginButton;

    LoginButtonTextWatcher(WebFragment fragment, ImageView clearIcon, EditText input, TextView loginButton) {
        this.fragment = fragment;
        this.clearIcon = clearIcon;
        this.input = input;
        this.loginButton = loginButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the new text s, so the icon follows the field this watcher is attached to.
        if (!StringUtils2.isEmpty(s.toString())) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.GONE);
        }


        // Both must be non-empty. For example, s "abc" with input empty keeps the button disabled.
        if (!StringUtils2.isEmpty(s.toString()) && !StringUtils2.isEmpty(input.getText().toString())) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            loginButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackgroundResource(R.drawable.get_code_bg);
            loginButton.setTextColor(Color.parseColor("#999999"));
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
