/*
 * Success callback that hides MyPcardActivity's loading dialog before passing the raw reply to
 * checkResult, so the dialog closes first.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class PcardResponseCallback implements RequestManager.StringCallback {
    final MyPcardActivity activity;

    PcardResponseCallback(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {

        //关闭等待框
        activity.hideLoading();

        //校验检测数据是否正确
        activity.checkResult(s);
    }
}
