/*
 * Error handler for a category request. onError is empty, so a failure changes nothing on screen
 * and shows no message.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CategoryErrorCallback implements RequestManager.ErrorCallback {

    final HomeFragment homeFragment;


    CategoryErrorCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onError(VolleyError t) {
    }
}
