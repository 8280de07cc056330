/*
 * Error callback with an empty onError, so a failed request leaves the loading state and the
 * screen untouched and shows no message.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 请求失败时不做处理
 */
class CartIgnoreErrorListener implements RequestManager.ErrorCallback{

    final CartFragment fragment;

    CartIgnoreErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(VolleyError error) {
    }
}
