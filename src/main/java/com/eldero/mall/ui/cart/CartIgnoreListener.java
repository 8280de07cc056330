/*
 * Start callback whose onStart is empty, so no loading indicator appears when the request begins.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

/**
 * 请求开始时不做处理
 */
class CartIgnoreListener implements RequestManager.StartCallback {
    
    final CartFragment fragment;

    CartIgnoreListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onStart() {
        
    }
}
