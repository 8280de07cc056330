/*
 * On a failed order list load, clears the loading and refresh indicators, shows the
 * loading-failure view, calls hideWanderOff and hides the list itself.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 订单列表加载错误监听
 */
class OrderListLoadErrorCallback implements RequestManager.ErrorCallback {
    final OrderListActivity activity;

    OrderListLoadErrorCallback(OrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        //刷新失败隐藏进度条
        activity.orderListView.stopRefresh();
        activity.showLoadingFailure();
        activity.hideWanderOff();
        activity.orderListView.setVisibility(View.GONE);
    }
}
