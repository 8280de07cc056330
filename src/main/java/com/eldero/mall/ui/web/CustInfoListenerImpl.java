/*
 * Receives the result of the stored-credentials login started in WebFragment.onResume: with no
 * customer info it shows and wires the login form, otherwise it loads the tab's web page.
 */
package com.eldero.mall.ui.web;

import android.view.View;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;

class CustInfoListenerImpl implements SessionManager.LoginCallback {
    final WebFragment fragment;

    CustInfoListenerImpl(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(CustInfo custInfo, boolean authenticated, String msg) {
        // The authenticated flag and msg are not consulted; only whether custInfo is null decides.
        if (custInfo == null) {
            fragment.loginPromptLayout.setVisibility(View.VISIBLE);
            fragment.initLoginForm();
        } else {
            fragment.loadWebPage();
        }
    }
}
