/*
 * Click handler that calls the fragment's settleBrand. The call is bracketed by
 * NBSEventTraceEngine enter and exit so the click is traced.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartSubmitClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartSubmitClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.settleBrand();
        NBSEventTraceEngine.onClickEventExit();
    }
}
