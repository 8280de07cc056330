/*
 * Toggles selection of all self-shop goods. It reads the fragment's selfSelectAllCheckBox and
 * calls checkSelfAllGoods with the inverse of that box's current state, traced by
 * NBSEventTraceEngine.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartBrandSelectAllToggleListener implements View.OnClickListener {
    final CartFragment fragment;

    CartBrandSelectAllToggleListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The box is read at click time, so whatever state it shows now decides the argument:
        // checked passes false and unchecked passes true.
        if (fragment.selfSelectAllCheckBox.isChecked()) {
            fragment.checkSelfAllGoods(false);
        } else {
            fragment.checkSelfAllGoods(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
