/*
 * Start callback for the compare request; onStart has an empty body, so starting the request
 * changes no state.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class CompareStartCallback implements RequestManager.StartCallback {

    final GoodsDetailActivity activity;

    CompareStartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
