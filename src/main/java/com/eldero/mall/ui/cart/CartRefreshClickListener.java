/*
 * Click handler that calls the fragment's settleSelf, with NBSEventTraceEngine tracing the click
 * around the call.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartRefreshClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartRefreshClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.settleSelf();
        NBSEventTraceEngine.onClickEventExit();
    }
}
