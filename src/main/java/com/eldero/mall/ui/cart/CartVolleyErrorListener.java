/*
 * Error callback that hides both loading indicators, sets selfResult to 3 on the fragment and
 * posts message 0 to its handler. The value is set first so the handler sees it.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CartVolleyErrorListener implements RequestManager.ErrorCallback {
    final CartFragment fragment;

    CartVolleyErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
        fragment.dismissLoadingCancelable();

        fragment.selfResult = 3;
        fragment.handler.sendEmptyMessage(0);
    }
}
