/*
 * Error callback that ignores the failure entirely; unlike MineErrorListener, it does not hide the
 * loading indicator either.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MineSilentErrorListener implements RequestManager.ErrorCallback {
    final MineFragment fragment;

    MineSilentErrorListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
    }
}
