/*
 * Error handler for the live goods request. onError is empty, so a failure leaves the displayed
 * list unchanged.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LivingErrorCallback implements RequestManager.ErrorCallback {

    final HomeFragment homeFragment;


    LivingErrorCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onError(VolleyError volleyError) {
    }
}
