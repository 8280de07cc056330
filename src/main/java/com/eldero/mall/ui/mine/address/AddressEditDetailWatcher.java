/*
 * Watches the detail-address field and, once each edit is applied, posts message 0 to the
 * activity's handler; the before and on-change hooks do nothing.
 */
package com.eldero.mall.ui.mine.address;

import android.text.Editable;
import android.text.TextWatcher;

class AddressEditDetailWatcher implements TextWatcher {

    final AddressEditActivity activity;

    AddressEditDetailWatcher(AddressEditActivity activity) {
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
        activity.handler.sendEmptyMessage(0);
    }
}
