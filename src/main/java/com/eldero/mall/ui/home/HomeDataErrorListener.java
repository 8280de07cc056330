/*
 * Error callback for the home data request. It hides the loading indicator and leaves the rest of
 * the screen as it was.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class HomeDataErrorListener implements RequestManager.ErrorCallback {

    final HomeFragment fragment;

    HomeDataErrorListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
    }
}
