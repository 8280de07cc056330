/*
 * Start callback that does nothing, for requests where the goods detail screen needs no reaction
 * when they begin.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class NoOpCompleteCallback implements RequestManager.StartCallback {
    final GoodsDetailActivity activity;

    NoOpCompleteCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
