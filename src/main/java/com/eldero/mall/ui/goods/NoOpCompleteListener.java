/*
 * Empty start callback like the other two; it holds the activity, but onStart does nothing.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class NoOpCompleteListener implements RequestManager.StartCallback {
    final GoodsDetailActivity activity;

    NoOpCompleteListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
