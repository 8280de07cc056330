package com.eldero.mall.ui.cart;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartSelfCheckClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final int position;

    CartSelfCheckClickListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // position must be a valid index into selfCheckBoxes. Each click flips that item's checked
        // state.
        if (((CheckBox) fragment.globalShopChecks.get(position)).isChecked()) {
            fragment.checkOneGoods(position, false);
        } else {
            fragment.checkOneGoods(position, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
