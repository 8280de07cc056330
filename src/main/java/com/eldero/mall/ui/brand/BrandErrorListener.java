/*
 * Error callback for brand requests that ignores the VolleyError, so a failure changes nothing on
 * screen and hides no indicator.
 */
package com.eldero.mall.ui.brand;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 请求失败
 */
class BrandErrorListener implements RequestManager.ErrorCallback{

    final BrandActivity activity;

    BrandErrorListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        
    }
}
