/*
 * Error callback for cart loading that only hides the fragment's loading indicator; the
 * VolleyError is neither shown nor retried.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 请求失败
 */
class CartLoadErrorListener implements RequestManager.ErrorCallback{
    
    final CartFragment fragment;

    CartLoadErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(VolleyError error) {
        fragment.hideLoading();
    }
}
