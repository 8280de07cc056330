/*
 * Receives the repay request's start event and deliberately does nothing, because the indicator is
 * already showing from the login callback.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class CheckStandRepayStartListener implements RequestManager.StartCallback {

    final CheckStandRepayListener owner;

    CheckStandRepayStartListener(CheckStandRepayListener owner){
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }
}
