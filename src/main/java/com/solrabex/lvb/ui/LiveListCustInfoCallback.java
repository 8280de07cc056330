/*
 * Login-state callback for the my-live entry: with no customer info it opens login carrying the
 * my-live action, and otherwise it starts MyLiveActivity directly. The cached flag and the error
 * text are ignored, and onStart does nothing.
 */
package com.solrabex.lvb.ui;

import android.content.Intent;
import android.os.Bundle;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;

class LiveListCustInfoCallback implements SessionManager.LoginCallback {

    final LiveListFragment fragment;

    LiveListCustInfoCallback(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CustInfo custInfo, boolean cached, String error) {
        if (custInfo == null) {
            Navigator.openLoginWithAction(fragment.context, "com.eldero.mall.action.my_live", (Bundle) null);
        } else {
            fragment.startActivity(new Intent(fragment.context, MyLiveActivity.class));
        }
    }

    @Override
    public void onStart() {
        // dummy method
    }
}
