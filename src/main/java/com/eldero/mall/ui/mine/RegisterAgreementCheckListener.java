/*
 * Re-evaluates the get-code button whenever the agreement checkbox toggles. The button is enabled
 * only when the box is checked and PhoneUtil accepts the phone field's text.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.eldero.mall.R;
import com.eldero.mall.util.PhoneUtil;

class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterAgreementCheckListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Uses the same two conditions as RegisterPhoneWatcher, so the button state is correct
        // whichever input changes last, for example a valid number typed first and the box checked
        // afterwards.
        if (flag && PhoneUtil.isValidPhone(activity.phoneEditText.getText().toString())) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setBackgroundResource(R.drawable.get_code_bg_normal);
            activity.getCodeButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setBackgroundResource(R.drawable.get_code_bg);
            activity.getCodeButton.setTextColor(Color.parseColor("#999999"));
        }
    }
}
