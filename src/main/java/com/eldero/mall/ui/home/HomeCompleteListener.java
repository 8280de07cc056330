/*
 * Start callback for the home request whose onStart does nothing.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.navigation.RequestManager;

class HomeCompleteListener implements RequestManager.StartCallback {

    final HomeFragment fragment;

    HomeCompleteListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onStart() {
    }
}
