/*
 * Click handler for a global shop's select-all box in the cart. It reads that box's current state
 * from the fragment and asks checkGlobalShop to apply the opposite state to the shop at position.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartGlobalSelectAllClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final int position;

    CartGlobalSelectAllClickListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls wrap the handler for NetworkBench click tracing.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // position must be a valid key of globalSelectAllChecks. Each click flips that global
        // shop's goods.
        if (fragment.globalSelectAllChecks.get(position).isChecked()) {
            fragment.checkGlobalShop(position, false);
        } else {
            fragment.checkGlobalShop(position, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
