package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

/**
 * Start callback that opens MyAccmActivity's loading dialog when a request begins, so the response
 * or error callback it is paired with has to hide it again.
 */
class AccmFinishCallback implements RequestManager.StartCallback {
    final MyAccmActivity activity;

    AccmFinishCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        //打开等待框
        activity.showLoading();
    }
}
