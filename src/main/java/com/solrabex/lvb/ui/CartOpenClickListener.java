/*
 * Click handler that opens the cart screen through the navigator's puppet host, describing the
 * fragment to show in a Bundle.
 */
package com.solrabex.lvb.ui;

import android.os.Bundle;
import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartOpenClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    CartOpenClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle puppetArgs = new Bundle();
        // Both keys are passed straight to Navigator.openPuppet, so their spelling must match what
        // that call reads; "clazz" holds the cart fragment's class name.
        puppetArgs.putBoolean("can_back", true);
        puppetArgs.putString("clazz", "com.eldero.mall.ui.cart.CartFragment");
        Navigator.openPuppet(activity, puppetArgs);
        NBSEventTraceEngine.onClickEventExit();
    }
}
