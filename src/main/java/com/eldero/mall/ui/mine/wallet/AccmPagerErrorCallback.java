/*
 * On a failed date-page request, stops dateListView's load-more spinner and turns load-more off,
 * so further scrolling requests no more pages.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AccmPagerErrorCallback implements RequestManager.ErrorCallback {
    final MyAccmActivity activity;

    AccmPagerErrorCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {

        //关闭刷新框
        activity.dateListView.stopLoadMore();

        //更新列表参数
        activity.dateListView.setPullLoadEnable(false);
    }
}
