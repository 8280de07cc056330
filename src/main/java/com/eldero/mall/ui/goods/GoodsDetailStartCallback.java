/*
 * Start callback for the goods detail request; onStart has an empty body, so no loading state is
 * shown here.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class GoodsDetailStartCallback implements RequestManager.StartCallback {
    final GoodsDetailActivity activity;

    GoodsDetailStartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
