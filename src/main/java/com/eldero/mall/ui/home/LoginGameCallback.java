/*
 * Login callback that gates starting a game. With no customer it opens LoginActivity for result
 * under request code 600. Otherwise it calls the page script's "begingame" with gameName.
 */
package com.eldero.mall.ui.home;

import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.ui.mine.LoginActivity;

/**
 * 检查登录状态回调
 */
class LoginGameCallback implements com.eldero.mall.navigation.SessionManager.LoginCallback {

    /**
     * Passed unchanged to the script as the begingame argument.
     */
    final String gameName;

    final HomeFragment homeFragment;

    LoginGameCallback(HomeFragment portalfragment, String s) {
        homeFragment = portalfragment;
        gameName = s;
    }


    @Override
    public void onResult(CustInfo custinfo, boolean flag, String s) {
        if (custinfo == null) {
            //如果未登录
            Intent intent = new Intent(homeFragment.context, LoginActivity.class);
            intent.putExtra("flag", "homeFragment");
            // Code 600 keeps this login apart from the message-entry login, which uses 300.
            homeFragment.startActivityForResult(intent, 600);
        } else {
            homeFragment.mainObserver.callJs("begingame", gameName);

        }
    }

    @Override
    public void onStart() {
    }
}
