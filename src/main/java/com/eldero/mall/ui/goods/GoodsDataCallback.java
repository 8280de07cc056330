/*
 * Forwards the result object of a successful goods data request, unchanged, to the activity's
 * handleGoodsData.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class GoodsDataCallback implements RequestManager.SuccessCallback {
    final GoodsDetailActivity activity;

    GoodsDataCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        this.activity.handleGoodsData(result);
    }
}
