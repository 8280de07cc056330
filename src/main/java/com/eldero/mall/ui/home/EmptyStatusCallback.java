/*
 * Start callback whose onStart body is empty, so no status is shown when the request begins.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.navigation.RequestManager;

class EmptyStatusCallback implements RequestManager.StartCallback {

    final HomeFragment homeFragment;


    EmptyStatusCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onStart() {
    }
}
