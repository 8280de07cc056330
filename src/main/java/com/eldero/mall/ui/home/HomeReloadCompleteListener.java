/*
 * Start callback that shows the loading indicator when a reload begins. HomeDataSuccessListener
 * and HomeDataErrorListener both dismiss it.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.navigation.RequestManager;

class HomeReloadCompleteListener implements RequestManager.StartCallback {

    final HomeFragment fragment;

    HomeReloadCompleteListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
