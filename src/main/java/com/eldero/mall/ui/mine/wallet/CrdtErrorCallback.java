/*
 * On a failed MyCrdtActivity request, closes the loading dialog and then shows the network error
 * prompt. The VolleyError details are not used.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 钱包中的网络请求出错时的处理
 */
class CrdtErrorCallback implements RequestManager.ErrorCallback {
    final MyCrdtActivity activity;

    CrdtErrorCallback(MyCrdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {

        //关闭等待框
        activity.hideLoading();

        //显示网络异常的提示框
        activity.showNetworkError();
    }
}
