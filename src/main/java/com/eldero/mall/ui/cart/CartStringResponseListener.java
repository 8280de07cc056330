/*
 * Success callback that closes both loading indicators, then passes the raw response text to the
 * fragment's handleGlobalCartData.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

class CartStringResponseListener implements RequestManager.StringCallback {
    final CartFragment fragment;

    CartStringResponseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.dismissLoading();
        fragment.dismissLoadingCancelable();
        fragment.handleGlobalCartData(response);
    }
}
