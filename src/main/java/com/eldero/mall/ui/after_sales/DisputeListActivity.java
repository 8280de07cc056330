package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.bean.after_sales.UnionRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的纠纷（/refund/disputeList.do）：两页按申请时间，每页 20 条分页加载；点开为纠纷详情。
 */
public class DisputeListActivity extends BaseActivity {

    static final int PAGE_SIZE = 20;

    RadioGroup tagGroup;
    RadioButton tagNear;
    RadioButton tagBefore;
    ViewPager pager;

    SparseArray<DisputeListAdapter> adapters = new SparseArray<DisputeListAdapter>();
    int[] pageNos = {1, 1};
    List<XListView> listViews = new ArrayList<XListView>();
    List<LinearLayout> errorLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> loadLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> emptyLayouts = new ArrayList<LinearLayout>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sales_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.dispute_list));
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < 2; i++) {
            View page = inflater.inflate(R.layout.after_sales_list_page, pager, false);
            XListView listView = (XListView) page.findViewById(R.id.after_sales_page_list);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(new DisputeListLoadMoreListener(this, i));
            listViews.add(listView);
            errorLayouts.add((LinearLayout) page.findViewById(R.id.loading_failure_layout));
            loadLayouts.add((LinearLayout) page.findViewById(R.id.wander_off_layout));
            emptyLayouts.add((LinearLayout) page.findViewById(R.id.no_data_layout));
            ((TextView) page.findViewById(R.id.no_data_content)).setText(R.string.dispute_list_empty);
            page.findViewById(R.id.back_btn).setOnClickListener(
                    i == 0 ? new DisputeListBackClickListener(this) : new DisputeListCloseClickListener(this));
            pages.add(page);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        pager.setOnPageChangeListener(new DisputePageChangeListener(this));
        tagGroup.setOnCheckedChangeListener(new DisputeTagCheckedListener(this));
        tagNear.setChecked(true);
    }

    private Map<String, Object> listParams(int position, int pageNo) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("custId", SessionManager.getInstance().getCustId(context));
        p.put("dateFlag", position + 1);
        p.put("pageNo", pageNo);
        p.put("pageSize", PAGE_SIZE);
        return p;
    }

    /** 某页的第一页（首次、刷新、重试） */
    void loadList(int position) {
        cacheManager.request("/refund/disputeList.do", listParams(position, 1), new DisputeListNoopCallback(this),
                new DisputeListSuccessListener(this, listViews.get(position), position),
                new DisputeListErrorHandler(this, listViews.get(position), position));
    }

    void loadMoreList(int position) {
        cacheManager.request("/refund/disputeList.do", listParams(position, pageNos[position]),
                new DisputeListNoopCallbackB(this),
                new DisputeListLoadListener(this, listViews.get(position), position),
                new DisputeListErrorListener(this, listViews.get(position)));
    }

    void resetList(int position, String response) {
        XListView listView = listViews.get(position);
        errorLayouts.get(position).setVisibility(View.GONE);
        loadLayouts.get(position).setVisibility(View.GONE);
        emptyLayouts.get(position).setVisibility(View.GONE);
        UnionRefundListDto dto = JsonParser.parse(response, UnionRefundListDto.class);
        if (dto == null) {
            errorLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        if (dto.getRtnCode() != 0) {
            ((TextView) loadLayouts.get(position).findViewById(R.id.error_content)).setText(dto.getRtnMsg());
            loadLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        List<UnionRefund> refunds = dto.getRefundList() == null ? new ArrayList<UnionRefund>() : dto.getRefundList();
        DisputeListAdapter adapter = new DisputeListAdapter(this, position, refunds);
        adapters.put(position, adapter);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        pageNos[position] = 2;
        listView.setPullLoadEnable(refunds.size() >= PAGE_SIZE);
        if (refunds.isEmpty()) {
            emptyLayouts.get(position).setVisibility(View.VISIBLE);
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
            data.addAll(more);
            activity.pageNos[position]++;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, UnionRefund refund, int position) {
            ShopRefundListActivity.bindRefund(activity, holder, refund);
            holder.setVisibility(R.id.union_refund_cancel_btn, View.GONE);
            holder.setText(R.id.union_refund_action_btn, refund.getDisputeStatusNm());
            holder.setVisibility(R.id.union_refund_action_btn, View.VISIBLE);
            holder.getConvertView().setOnClickListener(new UnionRefundDetailClickListener(this, refund));
        }
    }
}
