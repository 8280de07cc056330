package com.eldero.mall.ui.cart;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartBrandCheckClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final int position;

    CartBrandCheckClickListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // position must be a valid index into brandCheckBoxes. Each click flips that item's
        // checked state.
        if (((CheckBox) fragment.globalSelectAllChecks.get(position)).isChecked()) {
            fragment.checkOneGoods(position, false);
        } else {
            fragment.checkOneGoods(position, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
