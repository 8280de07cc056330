/*
 * Start callback for the area request; onStart has an empty body, so nothing happens when the
 * request begins.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class AreaStartCallback implements RequestManager.StartCallback {

    final GoodsDetailActivity activity;

    AreaStartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
