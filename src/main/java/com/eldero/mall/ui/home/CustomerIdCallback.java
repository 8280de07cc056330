/*
 * Login callback that, once a customer is known, loads the unread message count for the
 * Base64-decoded customer id. A null customer does nothing.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.util.StringUtils;

/**
 * 客户信息加载回调
 */
class CustomerIdCallback implements com.eldero.mall.navigation.SessionManager.LoginCallback {

    final HomeFragment homeFragment;

    CustomerIdCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onResult(CustInfo custinfo, boolean flag, String s) {
        if (custinfo != null)
            homeFragment.loadUnreadCount(StringUtils.decodeBase64(custinfo.getCustId()));
    }

    public void onStart() {
    }
}
