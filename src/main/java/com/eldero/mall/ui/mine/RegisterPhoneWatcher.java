/*
 * Watches the phone field and enables the get-code button only when PhoneUtil accepts the text and
 * the agreement checkbox is checked. Otherwise the button is disabled with the plain background
 * and grey text.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.R;
import com.eldero.mall.util.PhoneUtil;

class RegisterPhoneWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The counterpart of RegisterAgreementCheckListener: a valid number with the box unchecked
        // still leaves the button disabled, and checking the box later enables it from that
        // listener.
        if (PhoneUtil.isValidPhone(charsequence.toString()) && activity.agreementCheckBox.isChecked()) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.getCodeButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.getCodeButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
