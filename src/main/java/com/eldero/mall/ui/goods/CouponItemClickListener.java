/*
 * Handles a tap on a coupon row by asking the session manager to log in with stored credentials.
 * The tapped position goes to a result callback, which either claims that coupon or opens the
 * login screen.
 */
package com.eldero.mall.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.navigation.SessionManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsDetailActivity activity;

    CouponItemClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        SessionManager.getInstance().loginWithStoredCredentials(activity.requestManager, new CouponResultCallback(this, i));
        NBSEventTraceEngine.onItemClickExit();
    }
}
