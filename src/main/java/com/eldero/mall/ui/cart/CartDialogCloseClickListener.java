/*
 * Close-button click handler for a BankSelectPopup. It dismisses the popup without changing the
 * cart, and the dismissal is wrapped in the tracing engine's enter and exit calls so the click is
 * recorded.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartDialogCloseClickListener implements View.OnClickListener {
    
    final CartFragment fragment;
    final BankSelectPopup dialog;

    CartDialogCloseClickListener(CartFragment fragment, BankSelectPopup dialog) {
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
