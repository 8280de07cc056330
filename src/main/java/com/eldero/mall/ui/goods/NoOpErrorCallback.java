/*
 * Error callback that ignores failures, so the request it serves fails with no message and no
 * change on screen.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class NoOpErrorCallback implements RequestManager.ErrorCallback {
    final GoodsDetailActivity activity;

    NoOpErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }
}
