/*
 * Recomputes whether the address form can be saved each time the handler gets a message, enabling
 * and colouring the save button to match.
 */
package com.eldero.mall.ui.mine.address;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.eldero.mall.util.StringUtils2;

class AddressFormValidationHandler implements Handler.Callback {

    final AddressEditActivity activity;

    AddressFormValidationHandler(AddressEditActivity activity) {
        this.activity = activity;
    }

    // Enables the save button only when every field is filled in
    @Override
    public boolean handleMessage(Message msg) {
        String name = activity.nameInput.getText().toString().trim();
        // This local street is the typed detail text; activity.street is a separate value, and
        // both must be non-empty.
        String street = activity.detailInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();
        if (!StringUtils2.isEmpty(name) &&
                !StringUtils2.isEmpty(activity.province) &&
                !StringUtils2.isEmpty(activity.city) &&
                !StringUtils2.isEmpty(activity.district) &&
                !StringUtils2.isEmpty(activity.street) &&
                !StringUtils2.isEmpty(street) &&
                !StringUtils2.isEmpty(phone)) {
            activity.saveBtn.setEnabled(true);
            // Each state sets its own fixed colour, so the button's look always follows its
            // enabled flag.
            activity.saveBtn.setBackgroundColor(Color.parseColor("#F8105C"));
        } else {
            activity.saveBtn.setEnabled(false);
            activity.saveBtn.setBackgroundColor(Color.parseColor("#989898"));
        }
        // Returning true tells Handler the message is consumed, so its own handleMessage is not
        // called.
        return true;
    }
}
