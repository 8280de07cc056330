/*
 * Reacts to typing in the password box by repositioning the layout around it and gating the submit
 * button. With text, the clear icon appears and the layout sits left of the clear icon with a 23
 * dp right margin. With no text, the icon is gone and the layout aligns to the parent's right edge
 * with a 30 dp margin. The submit button is enabled with white text only when both the new text
 * and the input field are non-empty.
 */
package com.eldero.mall.ui.web;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;

/**
 * 密码编辑框文字改变监听器
 */
class PasswordTextWatcher implements TextWatcher {
    final WebFragment fragment;
    final ImageView clearIcon;
    final RelativeLayout inputLayout;
    final EditText input;
    final TextView submitButton;

    PasswordTextWatcher(WebFragment fragment, ImageView clearIcon, RelativeLayout inputLayout,
                        EditText input, TextView submitButton) {
        this.fragment = fragment;
        this.clearIcon = clearIcon;
        this.inputLayout = inputLayout;
        this.input = input;
        this.submitButton = submitButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks s, the text after the change, so the result reflects the edit that just happened.
        if (!StringUtils2.isEmpty(s.toString())) {
            clearIcon.setVisibility(View.VISIBLE);
            // A fresh LayoutParams is built in each branch, so no rule from the other branch
            // carries over. For example, going from empty to text drops ALIGN_PARENT_RIGHT.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,
                    R.id.clear_pwd);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.rightMargin = DisplayUtils.dpToPx(fragment.context, 23.0F);
            inputLayout.setLayoutParams(layoutParams);
        } else {
            clearIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.rightMargin = DisplayUtils.dpToPx(fragment.context, 30.0F);
            inputLayout.setLayoutParams(layoutParams);
        }

        // For example, deleting the last character makes s empty, which disables the button and
        // turns its text grey.
        if (!StringUtils2.isEmpty(s.toString()) && !StringUtils2.isEmpty(input.getText().toString())) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            submitButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.get_code_bg);
            submitButton.setTextColor(Color.parseColor("#999999"));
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
