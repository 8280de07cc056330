/*
 * Start callback with an empty onStart, so nothing happens here when a request begins.
 */
package com.eldero.mall.ui.home;

/**
 * 请求开始回调（无操作）
 */
class HomeDataEmptyCallback implements com.eldero.mall.navigation.RequestManager.StartCallback {

    final HomeFragment homeFragment;

    HomeDataEmptyCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void onStart() {

    }
}
