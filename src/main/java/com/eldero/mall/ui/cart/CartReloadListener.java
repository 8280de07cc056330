/*
 * Start callback that calls showLoading on the fragment as soon as the request starts, before any
 * response arrives.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

/**
 * 页面加载进度条
 */
class CartReloadListener implements RequestManager.StartCallback{
    
    final CartFragment fragment;

    CartReloadListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
