/*
 * Start callback that shows the fragment's cancelable loading indicator when the request begins,
 * before any response arrives.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

class CartReloadLoadListener implements RequestManager.StartCallback {
    final CartFragment fragment;

    CartReloadLoadListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoadingCancelable();
    }
}
