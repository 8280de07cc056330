/*
 * Start callback for the home ad request whose onStart does nothing.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.navigation.RequestManager;

class HomeAdCompleteListener implements RequestManager.StartCallback {

    final HomeFragment fragment;

    HomeAdCompleteListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onStart() {
    }
}
