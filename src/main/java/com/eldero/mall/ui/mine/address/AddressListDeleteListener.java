package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

/**
 * Confirm-dialog handler for deleting one address; only the delete button acts, cancel does
 * nothing. AddressDeleteClickListener puts "取消" on the dialog's positive button and "确定" on the
 * negative one, so the negative click is the delete.
 */
class AddressListDeleteListener implements DialogClickListener {

    final AddressDeleteClickListener clickListener;

    AddressListDeleteListener(AddressDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositiveClick(View v) {

    }

    @Override
    public void onNegativeClick(View v) {
        // The id comes from the row info held by the click listener that opened the dialog.
        clickListener.parent.activity.deleteAddress(clickListener.info.getRecivId());
    }
}
