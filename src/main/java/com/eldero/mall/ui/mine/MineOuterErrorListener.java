/*
 * Error callback for requests made from MineFragment's QqLoginListener; it only hides loading on
 * the fragment reached through the listener's fragment field.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class MineOuterErrorListener implements RequestManager.ErrorCallback {
    final MineFragment.QqLoginListener outer;

    MineOuterErrorListener(MineFragment.QqLoginListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError(VolleyError error) {
        outer.fragment.dismissLoading();
    }
}
