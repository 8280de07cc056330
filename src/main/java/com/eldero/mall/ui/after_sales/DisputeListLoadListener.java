/*
 * Handles a successful load-more response for one dispute list page. It parses the JSON into a
 * UnionRefundListDto, appends any refunds to that page's adapter and decides whether more pages
 * may be loaded. Pull-to-load stays enabled only when a full page came back; every other outcome
 * turns it off.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.bean.after_sales.UnionRefundListDto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.List;

/**
 * 加载更多结果
 */
class DisputeListLoadListener implements RequestManager.StringCallback {
    final DisputeListActivity activity;
    final XListView listView;
    final int position;

    DisputeListLoadListener(DisputeListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        // The load-more indicator is stopped before parsing, so it ends even when the response
        // cannot be parsed.
        listView.stopLoadMore();
        final UnionRefundListDto dto = JsonParser.parse(response, UnionRefundListDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                List<UnionRefund> refunds = dto.getRefundList();
                if (CommonUtils.isNotEmpty(refunds)) {
                    DisputeListActivity.DisputeListAdapter adapter = activity.adapters.get(position);
                    adapter.addRefunds(refunds);
                    // A short page marks the end of the list. If PAGE_SIZE were 10, a batch of 7
                    // would disable further loading, while a batch of 10 would keep it on.
                    if (refunds.size() < AfterSalesListActivity.PAGE_SIZE) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    listView.setPullLoadEnable(false);
                }
            } else {
                // A nonzero return code shows the server's message and stops further loading.
                activity.showToast(dto.getRtnMsg());
                listView.setPullLoadEnable(false);
            }
        } else {
            listView.setPullLoadEnable(false);
        }
    }
}
