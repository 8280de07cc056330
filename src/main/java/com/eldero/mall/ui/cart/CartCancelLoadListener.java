/*
 * Start callback whose onStart does nothing, so no loading indicator is shown from here when the
 * request begins.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

class CartCancelLoadListener implements RequestManager.StartCallback{
    final CartFragment fragment;

    CartCancelLoadListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }
}
