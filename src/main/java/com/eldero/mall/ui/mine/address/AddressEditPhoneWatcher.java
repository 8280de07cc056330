/*
 * Tracks whether the user has typed their own phone number and, on every change, posts message 0
 * to the activity's handler.
 */
package com.eldero.mall.ui.mine.address;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.mall.util.StringUtils2;

class AddressEditPhoneWatcher implements TextWatcher {

    final AddressEditActivity activity;

    AddressEditPhoneWatcher(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text other than the masked number counts as a user edit
        if (!StringUtils2.isEmpty(s.toString().trim()) &&
                !s.toString().trim().equals(activity.maskedPhone)) {
            activity.phoneEdited = true;
        }
        // Posted even for the mask or for empty text, so the handler sees every change, including
        // programmatic setText calls.
        activity.handler.sendEmptyMessage(0);
    }
}
