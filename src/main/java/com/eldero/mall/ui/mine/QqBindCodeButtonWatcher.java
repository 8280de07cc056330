/*
 * Ties QqBindActivity's codeButton to a text field: after each edit the button is enabled with the
 * normal background and white text while the field holds text, and disabled with the plain
 * background and grey text when it is empty.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

class QqBindCodeButtonWatcher implements TextWatcher {
    final QqBindActivity activity;

    QqBindCodeButtonWatcher(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The enabled flag, background and text colour are always set together, so the button
        // never looks active while disabled.
        if (!StringUtils2.isEmpty(charsequence.toString())) {
            activity.codeButton.setEnabled(true);
            activity.codeButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.codeButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.codeButton.setEnabled(false);
            activity.codeButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.codeButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
