/*
 * Login callback started by a pull-to-refresh. It reaches the fragment through the
 * HomeRefreshListener that created it and, for a non-null customer, reloads the unread count with
 * the Base64-decoded customer id, as CustomerIdCallback does.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.util.StringUtils;

class RefreshCustomerCallback
        implements com.eldero.mall.navigation.SessionManager.LoginCallback {

    final HomeRefreshListener refreshListener;

    RefreshCustomerCallback(HomeRefreshListener refreshlistener) {
        refreshListener = refreshlistener;
    }


    @Override
    public void onStart() {


    }

    @Override
    public void onResult(CustInfo custinfo,
                         boolean flag, String s) {
        if (custinfo != null)
            refreshListener.homeFragment.loadUnreadCount(StringUtils.decodeBase64(custinfo.getCustId()));
    }
}
