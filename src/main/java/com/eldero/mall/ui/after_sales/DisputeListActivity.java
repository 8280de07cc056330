/*
 * Lists the user's disputes in the tabbed list inherited from AfterSalesListActivity. loadList
 * fetches page 1 of a tab, and resetList parses it and installs a new adapter for that tab.
 * loadMoreList fetches the page number stored in pageNos for the tab. Each tab has its own adapter
 * in adapters, keyed by tab position, and each page appended through addRefunds moves that tab's
 * page number on by one. Rows reuse ShopRefundListActivity's binding and show the dispute status
 * on the action button.
 */
package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.bean.after_sales.UnionRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的纠纷（/refund/disputeList.do）：两页按申请时间，每页 20 条分页加载；点开为纠纷详情。
 */
public class DisputeListActivity extends AfterSalesListActivity {

    /**
     * One adapter per tab, keyed by tab position and replaced on every first-page load.
     */
    SparseArray<DisputeListAdapter> adapters = new SparseArray<DisputeListAdapter>();
    /**
     * These alias the inherited lists. Field initializers run after the base constructor, so they
     * refer to whatever lists the base class holds at that point.
     */
    List<LinearLayout> errorLayouts = failureLayouts;
    List<LinearLayout> loadLayouts = refusedLayouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sales_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.dispute_list));
        setUpPages(R.string.dispute_list_empty, new DisputePageChangeListener(this), new DisputeTagCheckedListener(this));
    }

    @Override
    XListView.LoadMoreListener listListener(int position) {
        return new DisputeListLoadMoreListener(this, position);
    }

    @Override
    View.OnClickListener backListener(int position) {
        // Tab 0 gets a different back-button listener from the other tabs.
        return position == 0 ? new DisputeListBackClickListener(this) : new DisputeListCloseClickListener(this);
    }

    /** 某页的第一页（首次、刷新、重试） */
    void loadList(int position) {
        // Always requests page 1. The success and error listeners get the tab's list view and
        // position.
        cacheManager.request("/refund/disputeList.do", listParams(position, 1), new DisputeListNoopCallback(this),
                new DisputeListSuccessListener(this, listViews.get(position), position),
                new DisputeListErrorHandler(this, listViews.get(position), position));
    }

    void loadMoreList(int position) {
        // Uses the tab's current page number, which addRefunds increments after each appended
        // page.
        cacheManager.request("/refund/disputeList.do", listParams(position, pageNos[position]),
                new DisputeListNoopCallbackB(this),
                new DisputeListLoadListener(this, listViews.get(position), position),
                new DisputeListErrorListener(this, listViews.get(position)));
    }

    void resetList(int position, String response) {
        UnionRefundListDto dto = JsonParser.parse(response, UnionRefundListDto.class);
        // firstPageOk decides whether the response is usable; if not, the existing adapter stays.
        // A null refund list is shown as an empty one.
        if (firstPageOk(position, dto)) {
            List<UnionRefund> refunds = dto.getRefundList() == null ? new ArrayList<UnionRefund>() : dto.getRefundList();
            // A new adapter replaces the old one, so rows from the tab's earlier pages are
            // dropped.
            adapters.put(position, new DisputeListAdapter(this, position, refunds));
            showFirstPage(position, adapters.get(position), refunds.size());
        }
    }

    /** 纠纷：店铺、售后状态、商品，以及纠纷的状态 */
    static class DisputeListAdapter extends BaseListAdapter<UnionRefund> {
        final DisputeListActivity activity;
        final int position;

        DisputeListAdapter(DisputeListActivity activity, int position, List<UnionRefund> refunds) {
            super(activity, refunds, R.layout.union_refund_item);
            this.activity = activity;
            this.position = position;
        }

        void addRefunds(List<UnionRefund> more) {
            // Appends first and then increments, so each added page moves that tab's page counter
            // up by one.
            data.addAll(more);
            activity.pageNos[position]++;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, UnionRefund refund, int position) {
            ShopRefundListActivity.bindRefund(activity, holder, refund);
            // Hides the cancel button and reuses the action button to show the dispute status
            // name.
            holder.setVisibility(R.id.union_refund_cancel_btn, View.GONE);
            holder.setText(R.id.union_refund_action_btn, refund.getDisputeStatusNm());
            holder.setVisibility(R.id.union_refund_action_btn, View.VISIBLE);
            // Every bind sets a new click listener that holds the refund for this row.
            holder.getConvertView().setOnClickListener(new UnionRefundDetailClickListener(this, refund));
        }
    }
}
