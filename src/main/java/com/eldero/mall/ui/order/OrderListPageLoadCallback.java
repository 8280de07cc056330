/*
 * Handles a load-more reply for one tab's list by appending the orders to that tab's adapter.
 * Pulling for more stays enabled only while the tab holds fewer orders than the server total.
 * position selects both the adapter in tabAdapters and the counter in tabPageIndexes.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.bean.order.OrderListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.List;

class OrderListPageLoadCallback implements RequestManager.StringCallback {
    final OrderListActivity activity;
    final XListView listView;
    final int position;

    OrderListPageLoadCallback(OrderListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onSuccess(final String response) {
        // The footer's loading state ends before parsing, so it stops on every reply that reaches
        // this method.
        listView.stopLoadMore();
        final OrderListDto orderListDto = JsonParser.parse(response, OrderListDto.class);
        if (orderListDto != null) {
            if (orderListDto.getRtnCode() == 0) {
                List<Order> orders = orderListDto.getOrderList();
                if (orders != null && orders.size() > 0) {
                    // Requires tabAdapters to already hold an adapter at position, because this
                    // callback only appends to it.
                    activity.tabAdapters.get(position).addOrders(orders);
                    //是否是最后一页
                    listView.setPullLoadEnable(activity.tabAdapters.get(position).getCount() < orderListDto.getTotalQty());
                    // This tab's page counter advances only while more orders remain, for example
                    // with 40 of 55 loaded.
                    if (activity.tabAdapters.get(position).getCount() < orderListDto.getTotalQty()) {
                        activity.tabPageIndexes[position]++;
                    }
                } else {
                    listView.setPullLoadEnable(false);
                }
            } else {
                activity.showToast(orderListDto.getRtnMsg());
                listView.setPullLoadEnable(false);
            }
        } else {
            listView.setPullLoadEnable(false);
        }
    }
}
