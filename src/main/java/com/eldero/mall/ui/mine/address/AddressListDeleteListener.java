package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.widget.ConfirmDialog;

/**
 * Confirm-dialog handler for deleting one address; only the delete button acts, cancel does
 * nothing.
 */
class AddressListDeleteListener implements ConfirmDialog.DialogClickListener {

    final AddressDeleteClickListener clickListener;

    AddressListDeleteListener(AddressDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancelClick(View v) {

    }

    @Override
    public void onDeleteClick(View v) {
        // The id comes from the row info held by the click listener that opened the dialog.
        clickListener.parentListener.activity.deleteAddress(clickListener.info.getRecivId());
    }
}
