package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

/**
 * 订单列表刷新结果监听
 */
class OrderListRefreshSuccessCallback implements RequestManager.StringCallback {
    /**
     * Handles a successful refresh: it ends the loading and refresh state and then hands the
     * response on.
     */
    final OrderListActivity activity;

    OrderListRefreshSuccessCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Used only by the single-list refresh in refreshOrderList, so it stops orderListView and
        // not the tab lists.
        activity.dismissLoading();
        activity.orderListView.stopRefresh();
        // The response is parsed only after both indicators are cleared, so a parsing failure
        // leaves no spinner running.
        activity.handleOrderListResponse(response);
    }
}
