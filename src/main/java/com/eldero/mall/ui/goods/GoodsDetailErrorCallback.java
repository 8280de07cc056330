/*
 * On a Volley request error, hides the loading indicator and ends the refresh. It then passes null
 * to handleResult, so failures go through the same result handling as a success with no body.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class GoodsDetailErrorCallback implements RequestManager.ErrorCallback {

    final GoodsDetailActivity activity;

    GoodsDetailErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.finishRefresh();
        activity.handleResult(null);
    }
}
