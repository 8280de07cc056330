/*
 * Start callback whose onStart is empty, so cart requests using it begin without showing a loading
 * indicator.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

/**
 * 请求开始时不做处理
 */
class CartEmptyListener implements RequestManager.StartCallback{
    
    
    final CartFragment fragment;

    CartEmptyListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onStart() {
        
    }
}
