/*
 * On success, hides the loading indicator and ends the refresh before passing the raw body to
 * handleResult. It matches the error callback, which passes null at the same step.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class GoodsDetailSuccessCallback implements RequestManager.StringCallback {

    final GoodsDetailActivity activity;

    GoodsDetailSuccessCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        activity.hideLoading();
        activity.finishRefresh();
        activity.handleResult(string);
    }
}
