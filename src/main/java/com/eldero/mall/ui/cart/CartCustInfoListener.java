/*
 * Handles the result of fetching the user's login info. With no info, it closes both loading
 * indicators and sets the cart to state 2 when the token failed, or state 4 otherwise. With info,
 * it stores it on the fragment and refreshes the cart. The msg argument is not read.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;

/**
 * 获取用户登录信息接口的监听器
 */
class CartCustInfoListener implements SessionManager.LoginCallback {
    final CartFragment fragment;

    CartCustInfoListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(CustInfo custInfo, boolean isTokenFail, String msg) {
        if (custInfo == null) {// 用户信息没有获取到
            fragment.dismissLoading();
            fragment.dismissLoadingCancelable();
            if (isTokenFail) {// 登录失效
                fragment.updateCartState(2, null);
            } else {// 网络异常
                fragment.updateCartState(4, null);
            }
        } else {// 用户信息成功获取
            // Stored before refreshCart is called, so the fragment holds the new info by the time
            // the refresh runs.
            fragment.custInfo = custInfo;

            fragment.refreshCart();
        }
    }
}
