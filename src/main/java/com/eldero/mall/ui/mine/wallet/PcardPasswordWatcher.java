/*
 * Enables the submit control of ActivatePcardActivity only when the edited text and the activity's
 * password field both hold text, and checks again on every change.
 */
package com.eldero.mall.ui.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.util.StringUtils2;

class PcardPasswordWatcher implements TextWatcher {
    final ActivatePcardActivity activity;

    PcardPasswordWatcher(ActivatePcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both checks use the text after the edit, so clearing either field disables submit at
        // once.
        if (!StringUtils2.isEmpty(s.toString()) && !StringUtils2.isEmpty(activity.password.getText().toString())) {
            activity.setSubmitEnabled(true);
        } else {
            activity.setSubmitEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
