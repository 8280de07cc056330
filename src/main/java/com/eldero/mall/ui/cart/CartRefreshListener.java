/*
 * Start callback that shows the fragment's loading indicator when a cart refresh request begins;
 * the success and error listeners call hideLoading later.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.navigation.RequestManager;

/**
 * 加载进度条
 */
class CartRefreshListener implements RequestManager.StartCallback {
    
    final CartFragment fragment;
    
    CartRefreshListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
