/*
 * Start callback that stores MyAccmActivity but does nothing, so a request starts without a
 * loading dialog.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class AccmNoopFinishCallback implements RequestManager.StartCallback {
    final MyAccmActivity activity;

    AccmNoopFinishCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        //do nothing
    }
}
