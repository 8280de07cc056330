/*
 * Success callback that hides MyAccmActivity's loading dialog and then passes the raw reply string
 * to checkResult.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class AccmMessageCallback implements RequestManager.StringCallback {
    final MyAccmActivity activity;

    AccmMessageCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {

        //关闭等待框
        activity.hideLoading();

        //检查返回数据是否正确
        activity.checkResult(s);
    }
}
