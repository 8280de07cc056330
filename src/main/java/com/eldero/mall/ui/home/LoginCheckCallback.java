/*
 * Login callback for the message entry. With no customer it opens LoginActivity for result under
 * request code 300, with flag "homeFragment". With a customer it opens MessageActivity directly.
 */
package com.eldero.mall.ui.home;

import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.ui.message.MessageActivity;
import com.eldero.mall.ui.mine.LoginActivity;

/**
 * 检查登录回调，跳转消息页
 */
class LoginCheckCallback implements com.eldero.mall.navigation.SessionManager.LoginCallback {

    final HomeFragment homeFragment;

    LoginCheckCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onResult(CustInfo custinfo, boolean flag, String s) {
        if (custinfo == null) {
            Intent intent = new Intent(homeFragment.context, LoginActivity.class);
            intent.putExtra("flag", "homeFragment");
            // The login result comes back to homeFragment under request code 300.
            homeFragment.startActivityForResult(intent, 300);
        } else {
            Intent intent1 = new Intent(homeFragment.context, MessageActivity.class);
            homeFragment.startActivity(intent1);
        }
    }

    public void onStart() {
    }
}
