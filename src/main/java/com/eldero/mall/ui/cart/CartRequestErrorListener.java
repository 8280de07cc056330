/*
 * Success callback that closes both loading indicators first, then hands the raw response string
 * to the fragment's handleBrandCartData.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

class CartRequestErrorListener implements RequestManager.StringCallback {
    final CartFragment fragment;

    CartRequestErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.dismissLoading();
        fragment.dismissLoadingCancelable();
        fragment.handleBrandCartData(response);
    }
}
