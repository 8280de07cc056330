/*
 * Start callback for MyCrdtActivity with an empty onStart, so starting a request opens no loading
 * dialog.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

/**
 * 钱包中的网络请求开始前的处理
 */
class CrdtFinishCallback implements RequestManager.StartCallback {
    final MyCrdtActivity activity;

    CrdtFinishCallback(MyCrdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
