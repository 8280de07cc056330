/*
 * Start callback with an empty onStart: it holds MyAccmActivity but performs no action when a
 * request begins.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class AccmNoopStartCallback implements RequestManager.StartCallback {
    final MyAccmActivity activity;

    AccmNoopStartCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        //备用
    }
}
