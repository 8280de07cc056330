/*
 * Error callback for the brand list request; on any failure it only hides the activity's loading
 * indicator, showing no message and not retrying.
 */
package com.eldero.mall.ui.brand;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class BrandListErrorListener implements RequestManager.ErrorCallback{
    
    final BrandActivity activity;

    BrandListErrorListener(BrandActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
