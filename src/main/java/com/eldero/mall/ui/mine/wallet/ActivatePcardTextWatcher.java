/*
 * Enables the activate button only while the edited field and card_number both hold text,
 * re-checking on every text change and calling setActivateEnabled with the result.
 */
package com.eldero.mall.ui.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.util.StringUtils2;

class ActivatePcardTextWatcher implements TextWatcher {
    final ActivatePcardActivity activity;

    ActivatePcardTextWatcher(ActivatePcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        //EditText有内容的时候按键为激活状态
        if(!StringUtils2.isEmpty(charSequence.toString()) && !StringUtils2.isEmpty(activity.card_number.getText().toString())){
            // Because the check runs in onTextChanged, the button follows each keystroke; deleting
            // the last character of the watched field calls setActivateEnabled(false).
            activity.setActivateEnabled(true);
        }else {
            activity.setActivateEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
