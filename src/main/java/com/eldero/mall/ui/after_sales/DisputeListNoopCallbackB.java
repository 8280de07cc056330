/*
 * Same as DisputeListNoopCallback: its onStart is empty, so starting a request shows no loading
 * state from here.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class DisputeListNoopCallbackB implements RequestManager.StartCallback {
    final DisputeListActivity activity;

    DisputeListNoopCallbackB(DisputeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
