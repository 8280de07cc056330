/*
 * Error callback for a cart request whose onError ignores the VolleyError. The fragment's loading
 * indicators and result fields are left unchanged on failure.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 购物车接口的异常响应监听器，不做处理
 */
class CartErrorListener implements RequestManager.ErrorCallback {
    final CartFragment fragment;

    CartErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
    }
}
