/*
 * Login-state callback that updates the message icon and, when needed, registers for push
 * notifications. With no customer info the icon is set to its no-dot image. Otherwise the unread
 * count is loaded for the customer id, which is Base64-decoded first.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;

class CustInfoListener implements SessionManager.LoginCallback {

    final HomeFragment fragment;

    CustInfoListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(CustInfo clientInfo, boolean isLogin, String errorMsg) {
        // isLogin and errorMsg are not read; a null clientInfo alone decides the logged-out path.
        if (clientInfo == null) {
            fragment.messageIcon.setImageResource(R.drawable.msg_icon_no_point);
        } else {
            fragment.loadUnreadCount(StringUtils.decodeBase64(clientInfo.getCustId()));
        }
        // Push registration runs only while the stored push flag is empty. A logged-out user is
        // registered with an empty id.
        if (StringUtils2.isEmpty(SessionManager.getInstance().getIsPush(fragment.context))) {
            if (clientInfo == null) {
                fragment.registerPushToken("");
            } else {
                fragment.registerPushToken(StringUtils.decodeBase64(clientInfo.getCustId()));
            }
        }
    }
}
