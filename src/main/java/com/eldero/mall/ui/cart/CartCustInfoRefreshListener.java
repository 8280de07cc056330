/*
 * Login-info callback that reloads cart data for the fragment's currentTab once user info arrives.
 * A null result is ignored, and no loading indicator is touched in either case.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;

class CartCustInfoRefreshListener implements SessionManager.LoginCallback {
    final CartFragment fragment;

    CartCustInfoRefreshListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(CustInfo custInfo, boolean isTokenFail, String msg) {
        if (custInfo != null) {
            fragment.loadCartData(fragment.currentTab);
        }
    }
}
