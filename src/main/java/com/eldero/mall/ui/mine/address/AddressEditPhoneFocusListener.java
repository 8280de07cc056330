/*
 * Swaps the masked phone number in and out of the phone field as the field gains and loses focus.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.util.StringUtils2;

class AddressEditPhoneFocusListener implements View.OnFocusChangeListener {

    final AddressEditActivity activity;

    AddressEditPhoneFocusListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String phone = activity.phoneInput.getText().toString().trim();
        if (hasFocus) {
            // Only the untouched masked value is cleared on focus, so a number the user typed
            // stays.
            if (phone.equals(activity.maskedPhone)) {
                activity.phoneInput.setText("");
            }
        } else {
            // Restores the mask on blur only if the field was left empty and phoneEdited is still
            // false.
            if (StringUtils2.isEmpty(phone) && !activity.phoneEdited) {
                activity.phoneInput.setText(activity.maskedPhone);
            }
        }
    }
}
