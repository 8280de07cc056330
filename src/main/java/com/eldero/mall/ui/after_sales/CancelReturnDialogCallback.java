/*
 * Handles the cancel-return confirmation. A positive answer passes the row's return id and type to
 * ShopRefundListActivity.cancelReturn, and the negative button does nothing here.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class CancelReturnDialogCallback implements DialogClickListener {
    final CancelReturnDialogClickListener parent;
    
    CancelReturnDialogCallback(CancelReturnDialogClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onPositiveClick(View btn) {
        ShopRefundListActivity.cancelReturn(parent.adapter.activity, parent.refund.getRtnId(),
                parent.refund.getRtnType());
    }
    
    @Override
    public void onNegativeClick(View btn) {
    }
}
