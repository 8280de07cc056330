/*
 * Handles the reply to a load-more request for one tab of the shop refund list. It parses the page
 * as a UnionRefundListDto, appends any refunds to that tab's adapter, and decides whether
 * pull-to-load stays enabled.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.bean.after_sales.UnionRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.List;

class ShopRefundLoadCallback implements RequestManager.StringCallback {
    final ShopRefundListActivity activity;
    final XListView listView;
    final int position;

    ShopRefundLoadCallback(ShopRefundListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        // Stopping the load-more spinner first means it ends on every path, including a parse
        // failure or a server error code.
        this.listView.stopLoadMore();
        UnionRefundListDto commonBean = JsonParser.parse(result, UnionRefundListDto.class);
        if (commonBean != null) {
            if (commonBean.getRtnCode() == 0) {
                List<UnionRefund> orderList = commonBean.getRefundList();
                // A missing or empty page leaves the adapter untouched and switches load-more off.
                if (orderList == null || orderList.size() <= 0) {
                    this.listView.setPullLoadEnable(false);
                    return;
                }
                this.activity.adapters.get(this.position).addItems(orderList);
                // A page holding at least PAGE_SIZE items keeps load-more on. A page even one item
                // short of PAGE_SIZE is treated as the last one and turns it off.
                if (orderList.size() >= AfterSalesListActivity.PAGE_SIZE) {
                    this.listView.setPullLoadEnable(true);
                    return;
                } else {
                    this.listView.setPullLoadEnable(false);
                    return;
                }
            }
            // A nonzero return code shows the server's message and stops further loading, without
            // adding anything.
            this.activity.showMessage(commonBean.getRtnMsg());
            this.listView.setPullLoadEnable(false);
            return;
        }
        // A body that could not be parsed also disables load-more, with no message.
        this.listView.setPullLoadEnable(false);
    }
}
