/*
 * Start callback for MyPcardActivity whose onStart does nothing, so requests that use it begin
 * without a loading dialog, unlike PcardFinishCallback.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class PcardEmptyFinishCallback implements RequestManager.StartCallback {
    final MyPcardActivity activity;

    PcardEmptyFinishCallback(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        //不显示等待框
    }
}
