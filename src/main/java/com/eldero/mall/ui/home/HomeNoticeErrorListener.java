/*
 * Error callback for the notice request; errors are ignored and the headline area stays as it was.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class HomeNoticeErrorListener implements RequestManager.ErrorCallback {

    final HomeFragment fragment;

    HomeNoticeErrorListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
