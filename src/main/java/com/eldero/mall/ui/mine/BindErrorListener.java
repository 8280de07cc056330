/*
 * Error callback for the bind request on MineFragment: it only hides the loading indicator, and no
 * message is shown on failure.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class BindErrorListener implements RequestManager.ErrorCallback {
    final MineFragment fragment;

    BindErrorListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
    }
}
