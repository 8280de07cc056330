/*
 * Error handler for the brand request. onError does nothing, so a failed request leaves the
 * current brand content unchanged.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class BrandErrorCallback implements RequestManager.ErrorCallback {

    final HomeFragment homeFragment;


    BrandErrorCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onError(VolleyError t) {
    }
}
