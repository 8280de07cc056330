/*
 * On a failed MyPcardActivity page request, stops listView's load-more spinner and disables
 * load-more, so scrolling does not keep asking for the failed page.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * Pcard列表的网络请求出错时的处理
 */
class PcardListErrorCallback implements RequestManager.ErrorCallback {
    final MyPcardActivity activity;

    PcardListErrorCallback(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {

        //关闭刷新框
        activity.listView.stopLoadMore();

        //更新列表参数
        activity.listView.setPullLoadEnable(false);
    }
}
