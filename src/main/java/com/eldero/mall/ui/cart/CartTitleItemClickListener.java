/*
 * Handles a pick in the cart title list. It closes the title popup when one exists, shows the
 * picked title's name, makes its type the fragment's currentTab and refreshes the cart.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.bean.cart.CartTitle;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartTitleItemClickListener implements View.OnClickListener {
    final CartFragment.CartTitleAdapter fragmentHolder;
    final CartTitle title;

    CartTitleItemClickListener(CartFragment.CartTitleAdapter fragmentHolder, CartTitle title) {
        this.fragmentHolder = fragmentHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The popup may not have been created yet, so it is only dismissed when present.
        if (fragmentHolder.fragment.titlePopup != null) {
            fragmentHolder.fragment.titlePopup.dismiss();
        }
        fragmentHolder.fragment.titleView.setText(title.name);
        // CartCustInfoRefreshListener passes currentTab to loadCartData, so the new type is stored
        // before refreshCart runs.
        fragmentHolder.fragment.currentTab = title.type;
        fragmentHolder.fragment.refreshCart();
        NBSEventTraceEngine.onClickEventExit();
    }
}
