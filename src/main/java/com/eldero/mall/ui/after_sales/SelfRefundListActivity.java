/*
 * Lists refunds of self-operated orders on the two pages set up through the AfterSalesListActivity
 * base by setUpPages. It overrides listListener and backListener to give each position its own
 * listeners. Each page keeps its own adapter in adapters and its own next page number in pageNos.
 * loadRefundList and refreshList both request page 1 and differ only in the first callback.
 * loadMore requests pageNos[position], and appendData adds that batch and moves the page number
 * on. handleRefundList builds a page's adapter from a first-page reply that passes the base's
 * firstPageOk check.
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
import com.eldero.mall.bean.after_sales.SelfRefund;
import com.eldero.mall.bean.after_sales.SelfRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营订单的退款（/refund/list.do）：按申请时间分“近一个月”“一个月前”两页，每页 20 条分页加载。
 */
public class SelfRefundListActivity extends AfterSalesListActivity {

    /** 每页的适配器（未加载过为 null） */
    SparseArray<SelfRefundListAdapter> adapters = new SparseArray<SelfRefundListAdapter>();
    /**
     * These two fields hold the same list objects that the inherited failureLayouts and
     * refusedLayouts held when this instance was created; they are references, not copies.
     */
    List<LinearLayout> errorLayouts = failureLayouts;
    List<LinearLayout> reloadLayouts = refusedLayouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sales_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.self_refund_list));
        setUpPages(R.string.refund_list_empty, new SelfRefundListPageChangeListener(this), new SelfRefundListTabCheckListener(this));
    }

    @Override
    XListView.LoadMoreListener listListener(int position) {
        return new SelfRefundPageListener(this, position);
    }

    @Override
    View.OnClickListener backListener(int position) {
        // Position 0 gets one listener class, and every other position gets the second.
        return position == 0 ? new SelfRefundBackListener(this) : new SelfRefundCloseListener(this);
    }

    /** 首次切到某页 */
    void loadRefundList(int position) {
        // Always page 1; in this file pageNos moves on only in appendData.
        cacheManager.request("/refund/list.do", listParams(position, 1), new SelfRefundEmptyCallback(this),
                new SelfRefundListResultCallback2(this, listViews.get(position), position),
                new SelfRefundListErrorCallback2(this, listViews.get(position), position));
    }

    /** 下拉刷新或失败后重试 */
    void refreshList(int position) {
        cacheManager.request("/refund/list.do", listParams(position, 1), new SelfRefundListRefreshCallback(this),
                new SelfRefundListResultCallback2(this, listViews.get(position), position),
                new SelfRefundListErrorCallback2(this, listViews.get(position), position));
    }

    void loadMore(int position) {
        // Uses the tab's stored next page number instead of 1. Unlike the first-page callbacks,
        // the error callback here is not given the position.
        cacheManager.request("/refund/list.do", listParams(position, pageNos[position]),
                new SelfRefundListRefreshCallback(this),
                new SelfRefundListResultCallback(this, listViews.get(position), position),
                new SelfRefundListErrorCallback(this, listViews.get(position)));
    }

    /** 某页第一页的结果：新的适配器，或无数据、错误视图 */
    void handleRefundList(int position, String response) {
        SelfRefundListDto dto = JsonParser.parse(response, SelfRefundListDto.class);
        // firstPageOk, from the base class, gates the update; when it returns false nothing here
        // runs.
        if (firstPageOk(position, dto)) {
            // A null list is treated as empty, so showFirstPage gets a count of 0 instead of a
            // null list.
            List<SelfRefund> refunds = dto.getRefundList() == null ? new ArrayList<SelfRefund>() : dto.getRefundList();
            // Replaces any earlier adapter of this page, dropping rows that appendData had added.
            adapters.put(position, new SelfRefundListAdapter(this, position, refunds));
            showFirstPage(position, adapters.get(position), refunds.size());
        }
    }

    /** 退款单：订单号、商品、金额、状态；可看订单与退款进度 */
    static class SelfRefundListAdapter extends BaseListAdapter<SelfRefund> {
        final SelfRefundListActivity activity;
        final int position;

        SelfRefundListAdapter(SelfRefundListActivity activity, int position, List<SelfRefund> refunds) {
            super(activity, refunds, R.layout.self_refund_item);
            this.activity = activity;
            this.position = position;
        }

        /** 下一页的数据 */
        void appendData(List<SelfRefund> more) {
            data.addAll(more);
            // Ties the next page number to batches actually appended. For example, if loadMore
            // asked for page 2 and that batch is appended, the next loadMore asks for page 3.
            activity.pageNos[position]++;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, SelfRefund refund, int position) {
            holder.setText(R.id.self_refund_order_id,
                    activity.getString(R.string.order_detail_id) + StringUtils.decodeBase64(refund.getOrderId()));
            holder.setText(R.id.self_refund_goods_name, refund.getGoodsNm() + " x" + refund.getOrderQty());
            // The amount and the application date share one view, separated by two spaces.
            holder.setText(R.id.self_refund_amount, CommonUtils.formatCurrency(refund.getSalePrc()) + "  "
                    + refund.getRtnDate());
            holder.setText(R.id.self_refund_status, refund.getRtnStatusNm() + "  " + refund.getRepayStatusNm());
            holder.getConvertView().setOnClickListener(new SelfRefundRefundListener(this, refund));
            holder.getView(R.id.self_refund_order_btn).setOnClickListener(new SelfRefundOrderListener(this, refund));
            holder.getView(R.id.self_refund_detail_btn).setOnClickListener(new SelfRefundContactListener(this, refund));
        }
    }
}
