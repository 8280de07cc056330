/*
 * Click handler that opens the web page for its stored text in the fragment's context. The
 * navigation is bracketed by NBSEventTraceEngine enter and exit.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartHelpLinkClickListener implements View.OnClickListener {
    final CartFragment fragment;
    /**
     * Handed to Navigator.openWebPage unchanged when the view is clicked.
     */
    final String text;

    CartHelpLinkClickListener(CartFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Navigator.openWebPage(fragment.context, text, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
