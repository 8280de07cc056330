/*
 * Error callback for a home request; errors are ignored and nothing on screen changes.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class HomeErrorListener implements RequestManager.ErrorCallback {

    final HomeFragment fragment;

    HomeErrorListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
