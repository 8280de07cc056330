/*
 * Start callback whose onStart is empty, so brand requests using it begin without a loading
 * indicator.
 */
package com.eldero.mall.ui.brand;

import com.eldero.mall.navigation.RequestManager;

/**
 * 请求开始
 */
class BrandEmptyListener implements RequestManager.StartCallback {

    final BrandActivity activity;

    BrandEmptyListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        
    }
}
