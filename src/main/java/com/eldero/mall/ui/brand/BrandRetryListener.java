/*
 * Start callback that shows the activity's loading indicator as each request it is attached to
 * begins.
 */
package com.eldero.mall.ui.brand;

import com.eldero.mall.navigation.RequestManager;

class BrandRetryListener implements RequestManager.StartCallback {
    
   final BrandActivity activity;
    
   BrandRetryListener(BrandActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.showLoading();
    }
}
