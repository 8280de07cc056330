/*
 * Receives the button callbacks of the receipt-confirmation dialog. On the negative one it asks
 * the order list activity to confirm receipt, using the order held by the parent click listener.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class ConfirmReceiptDialogListener implements DialogClickListener {
    final ConfirmReceiptClickListener parentListener;

    ConfirmReceiptDialogListener(ConfirmReceiptClickListener parentListener) {
        this.parentListener = parentListener;
    }

    /**
     * The positive click does nothing; only the negative callback triggers confirmReceipt.
     */
    @Override
    public void onPositiveClick(View v) {

    }

    @Override
    public void onNegativeClick(View v) {
        parentListener.adapter.activity.confirmReceipt(parentListener.order.getOrderId(),
                parentListener.order.getAddUser(), parentListener.order.getShopNm(),
                parentListener.order.getGoodsList());
    }
}
