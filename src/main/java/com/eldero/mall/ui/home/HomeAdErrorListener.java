/*
 * Error callback for the home ad request; errors are ignored and the screen is left unchanged.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class HomeAdErrorListener implements RequestManager.ErrorCallback {

    final HomeFragment fragment;

    HomeAdErrorListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
