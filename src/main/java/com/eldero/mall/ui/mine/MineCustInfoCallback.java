/*
 * Handles SessionManager's login check for MineFragment: onStart shows loading, and onResult hides
 * it, then opens MessageActivity when a customer is returned or LoginActivity when none is.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.message.MessageActivity;

class MineCustInfoCallback implements SessionManager.LoginCallback {
    final MineFragment fragment;

    MineCustInfoCallback(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(CustInfo custInfo, boolean autoLogin, String rtnMsg) {
        fragment.dismissLoading();
        if (custInfo == null) {
            // Not logged in: open the login screen first
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            intent.putExtra("flag", "mineFragment");
            // Request code 400 lets the fragment's onActivityResult tell this launch apart from
            // the others it starts.
            fragment.startActivityForResult(intent, 400);
        } else {
            Intent intent = new Intent(fragment.context, MessageActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
