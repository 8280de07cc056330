/*
 * On a failed request, hides both loading indicators, sets the fragment's globalResult to 3 and
 * posts message 0 to the fragment's handler.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CartNetworkErrorListener implements RequestManager.ErrorCallback {
    final CartFragment fragment;

    CartNetworkErrorListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
        fragment.dismissLoadingCancelable();
        // Set before the message is sent, so the handler sees the new value when it runs.
        fragment.globalResult = 3;
        fragment.handler.sendEmptyMessage(0);
    }
}
