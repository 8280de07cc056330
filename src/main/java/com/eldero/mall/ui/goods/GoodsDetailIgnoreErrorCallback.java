/*
 * Error callback that swallows request failures: onError has an empty body, so a failed request
 * produces no message and no state change.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class GoodsDetailIgnoreErrorCallback implements RequestManager.ErrorCallback {

    final GoodsDetailActivity activity;

    GoodsDetailIgnoreErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }
}
