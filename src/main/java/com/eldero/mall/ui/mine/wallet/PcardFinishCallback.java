/*
 * Start callback that opens MyPcardActivity's loading dialog. PcardResponseCallback and
 * PcardErrorCallback both hide it again.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class PcardFinishCallback implements RequestManager.StartCallback {
    final MyPcardActivity activity;

    PcardFinishCallback(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        //打开等待框
        activity.showLoading();
    }
}
