/*
 * Back listener for the postage dialog that runs the settlement activity's onBackClick, the same
 * action as the dialog's positive button.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class ShopPostageDialogListener implements ConfirmDialog.LoadingDialogListener {

    private final ShopPostageCallback postageCallback;

    ShopPostageDialogListener(ShopPostageCallback postageCallback) {
        this.postageCallback = postageCallback;
    }

    @Override
    public void onBackClick() {
        postageCallback.activity.onBackClick();
    }
}
