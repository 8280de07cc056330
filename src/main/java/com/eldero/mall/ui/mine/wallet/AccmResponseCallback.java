/*
 * Success callback that hides MyAccmActivity's loading dialog first and then passes the raw reply
 * to handleDateResult for processing.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class AccmResponseCallback implements RequestManager.StringCallback {
    final MyAccmActivity activity;

    AccmResponseCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {

        //关闭等待框
        activity.hideLoading();

        //处理返回数据
        activity.handleDateResult(s);
    }
}
