/*
 * Click handler tied to one list position. It calls settleGlobalItem with that position and then
 * dismisses the BankSelectPopup, inside the tracing engine's enter and exit calls.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartQuantityClickListener implements View.OnClickListener {
    
    final CartFragment fragment;
    final int position;
    final BankSelectPopup dialog;

    CartQuantityClickListener(CartFragment fragment, int position, BankSelectPopup dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Settling runs before dismissal, so the popup is still up while settleGlobalItem runs.
        fragment.settleGlobalItem(position);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
