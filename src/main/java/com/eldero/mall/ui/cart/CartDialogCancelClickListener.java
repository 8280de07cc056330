/*
 * Click handler for the cancel button of a BankSelectPopup. It only dismisses the popup, between
 * the tracing engine's enter and exit calls, and does not act on the cart.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartDialogCancelClickListener implements View.OnClickListener {
    
    final CartFragment fragment;
    final BankSelectPopup dialog;

    CartDialogCancelClickListener(CartFragment fragment, BankSelectPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
