/*
 * Error callback for a cart shop request; hiding the fragment's loading indicator is all it does
 * on failure.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 加载失败
 */
class CartShopErrorListener implements RequestManager.ErrorCallback{
    
    final CartFragment fragment;

    CartShopErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(VolleyError error) {
        fragment.hideLoading();
    }
}
