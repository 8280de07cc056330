/*
 * Start callback whose onStart does nothing, so its request starts without any loading state shown
 * from here.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

class CartLoadStartListener implements RequestManager.StartCallback {
    final CartFragment fragment;

    CartLoadStartListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }
}
