/*
 * Dialog click handler that keeps the ID-card verify callback it was created with; both button
 * handlers have empty bodies, so a click runs no code here.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class IdCardErrorDialogListener implements DialogClickListener {

    private final ShopIdCardVerifyCallback verifyCallback;

    IdCardErrorDialogListener(ShopIdCardVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onPositiveClick(View v) {

    }

    @Override
    public void onNegativeClick(View v) {

    }
}
