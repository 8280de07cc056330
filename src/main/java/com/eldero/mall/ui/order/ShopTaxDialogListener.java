/*
 * Back listener for the tax dialog that runs the settlement activity's onBackClick, matching the
 * dialog's positive button.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class ShopTaxDialogListener implements ConfirmDialog.LoadingDialogListener {

    private final ShopTaxCallback taxCallback;

    ShopTaxDialogListener(ShopTaxCallback taxCallback) {
        this.taxCallback = taxCallback;
    }

    @Override
    public void onBackClick() {
        taxCallback.activity.onBackClick();
    }
}
