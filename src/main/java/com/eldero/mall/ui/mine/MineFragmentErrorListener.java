/*
 * When a MineFragment request fails, hides loading and calls setLoggedIn(false), so a network
 * error leaves the fragment reported as logged out.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MineFragmentErrorListener implements RequestManager.ErrorCallback {
    final MineFragment fragment;

    MineFragmentErrorListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
        fragment.setLoggedIn(false);
    }
}
