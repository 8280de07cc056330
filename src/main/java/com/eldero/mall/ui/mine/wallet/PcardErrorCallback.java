/*
 * On a failed MyPcardActivity request, closes the loading dialog and then shows the network error
 * prompt. The VolleyError itself is ignored.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class PcardErrorCallback implements RequestManager.ErrorCallback {
    final MyPcardActivity activity;

    PcardErrorCallback(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {

        //关闭等待框
        activity.hideLoading();

        //提示网络错误
        activity.showNetworkError();
    }
}
