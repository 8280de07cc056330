/*
 * Toggles selection of all self-shop goods. It reads the fragment's selfShopCheckBox and calls
 * checkSelfAllGoods with the inverse of that box's current state, traced by NBSEventTraceEngine.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartSelfSelectAllToggleListener implements View.OnClickListener {
    final CartFragment fragment;

    CartSelfSelectAllToggleListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Checked passes false and unchecked passes true. The box is read at click time, so its
        // shown state decides the argument.
        if (fragment.selfShopCheckBox.isChecked()) {
            fragment.checkSelfAllGoods(false);
        } else {
            fragment.checkSelfAllGoods(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
