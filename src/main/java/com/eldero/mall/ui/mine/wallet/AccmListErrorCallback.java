/*
 * On a failed detail-page request, stops the detail list's load-more spinner and disables
 * load-more, so scrolling does not request the failed page again.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * Accm明细列表的网络请求出错时的处理
 */
class AccmListErrorCallback implements RequestManager.ErrorCallback {
    final MyAccmActivity activity;

    AccmListErrorCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {

        //关闭刷新框
        activity.detailListView.stopLoadMore();

        //更新列表参数
        activity.detailListView.setPullLoadEnable(false);
    }
}
