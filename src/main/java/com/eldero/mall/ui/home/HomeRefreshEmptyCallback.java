package com.eldero.mall.ui.home;

/**
 * Start callback used by refresh requests; it does nothing when the request starts.
 */
class HomeRefreshEmptyCallback implements com.eldero.mall.navigation.RequestManager.StartCallback {

    final HomeFragment homeFragment;

    HomeRefreshEmptyCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void onStart() {
    }
}
