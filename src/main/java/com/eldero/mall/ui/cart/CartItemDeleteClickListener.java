/*
 * Click handler for deleting a cart item by list position. It passes the position captured at
 * creation to the fragment's showDeleteGoodsDialog, traced by NBSEventTraceEngine.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartItemDeleteClickListener implements View.OnClickListener {
    final CartFragment fragment;
    /**
     * Fixed when the listener is made, so it names the row at that position at creation time.
     */
    final int position;

    CartItemDeleteClickListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.showDeleteGoodsDialog(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
