/*
 * Start callback whose onStart calls the fragment's showLoading, so a retried request shows
 * progress until a listener hides it.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

/**
 * 请求开始时显示加载进度条
 */
class CartRetryListener implements RequestManager.StartCallback{
    
    final CartFragment fragment;

    CartRetryListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
