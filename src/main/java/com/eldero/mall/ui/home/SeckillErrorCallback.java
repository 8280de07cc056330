/*
 * Error handler for the seckill request. onError is empty, so a failure leaves any shown seckill
 * content as it was.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SeckillErrorCallback implements RequestManager.ErrorCallback {

    final HomeFragment homeFragment;


    SeckillErrorCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onError(VolleyError t) {
    }
}
