/*
 * Success callback that hands the raw response string straight to handleCompareResult, with no
 * parsing and no change to the loading state of its own.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class GoodsDetailResultCallback implements RequestManager.StringCallback {

    final GoodsDetailActivity activity;

    GoodsDetailResultCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        activity.handleCompareResult(string);
    }
}
