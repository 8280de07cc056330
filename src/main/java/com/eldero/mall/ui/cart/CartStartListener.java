/*
 * Start callback whose onStart does nothing, so no loading indicator appears from here when its
 * request starts.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

class CartStartListener implements RequestManager.StartCallback {
    final CartFragment fragment;

    CartStartListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }
}
