/*
 * Start callback that opens ActivatePcardActivity's loading dialog. Each branch of the response
 * callback and the error callback closes it again.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class ActivatePcardFinishCallback implements RequestManager.StartCallback {
    final ActivatePcardActivity activity;

    ActivatePcardFinishCallback(ActivatePcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        //打开等待框
        activity.showLoading();
    }
}
