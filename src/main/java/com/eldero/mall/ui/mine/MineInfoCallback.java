/*
 * Login callback for MineFragment's account query. onStart shows loading only when the fragment is
 * not already logged in. A null result marks the fragment logged out and updates tab 0 on
 * MainActivity; otherwise it loads customer info and the unread count. Since getActivity() is cast
 * to MainActivity, the fragment must be hosted there.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.StringUtils;

/**
 * 查询账号信息回调
 */
class MineInfoCallback implements SessionManager.LoginCallback {
    final MineFragment fragment;

    MineInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (!fragment.loggedIn) {
            fragment.showLoading();
        }
    }

    @Override
    public void onResult(CustInfo info, boolean autoLogin, String message) {
        if (info == null) {
            fragment.dismissLoading();
            fragment.setLoggedIn(false);
            // With hasCartCount set, the tab is updated only for a positive count: 2 gives
            // updateTab(0, 2), while 0 leaves the tab alone. Without it, the value 3 is passed.
            if ((((MainActivity)fragment.getActivity()).hasCartCount)){
                int cartCount = ((MainActivity)fragment.getActivity()).cartCount;
                if (cartCount >0){
                    ((MainActivity)fragment.getActivity()).updateTab(0,cartCount);
                }
            }else {
                ((MainActivity)fragment.getActivity()).updateTab(0, 3);
            }
        } else {
            // loadCustInfo receives the custId as returned, while loadUnreadCount receives its
            // Base64-decoded form.
            fragment.loadCustInfo(info.getCustId());
            String custId = StringUtils.decodeBase64(info.getCustId());
            fragment.loadUnreadCount(custId);
        }
    }
}
