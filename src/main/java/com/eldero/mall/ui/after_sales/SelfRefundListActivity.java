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
import com.eldero.mall.bean.after_sales.SelfRefund;
import com.eldero.mall.bean.after_sales.SelfRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自营订单的退款（/refund/list.do）：按申请时间分“近一个月”“一个月前”两页，每页 20 条分页加载。
 */
public class SelfRefundListActivity extends BaseActivity {

    static final int PAGE_SIZE = 20;

    RadioGroup tagGroup;
    RadioButton tagNear;
    RadioButton tagBefore;
    ViewPager pager;

    /** 每页的适配器（未加载过为 null）、下一次请求的页码、列表与状态视图 */
    SparseArray<SelfRefundListAdapter> adapters = new SparseArray<SelfRefundListAdapter>();
    int[] pageNos = {1, 1};
    List<XListView> listViews = new ArrayList<XListView>();
    List<LinearLayout> errorLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> reloadLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> emptyLayouts = new ArrayList<LinearLayout>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sales_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.self_refund_list));
        final List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < 2; i++) {
            View page = inflater.inflate(R.layout.after_sales_list_page, pager, false);
            XListView listView = (XListView) page.findViewById(R.id.after_sales_page_list);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(new SelfRefundPageListener(this, i));
            listViews.add(listView);
            errorLayouts.add((LinearLayout) page.findViewById(R.id.loading_failure_layout));
            reloadLayouts.add((LinearLayout) page.findViewById(R.id.wander_off_layout));
            emptyLayouts.add((LinearLayout) page.findViewById(R.id.no_data_layout));
            ((TextView) page.findViewById(R.id.no_data_content)).setText(R.string.refund_list_empty);
            page.findViewById(R.id.back_btn).setOnClickListener(
                    i == 0 ? new SelfRefundBackListener(this) : new SelfRefundCloseListener(this));
            pages.add(page);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        pager.setOnPageChangeListener(new SelfRefundListPageChangeListener(this));
        tagGroup.setOnCheckedChangeListener(new SelfRefundListTabCheckListener(this));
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

    /** 首次切到某页 */
    void loadRefundList(int position) {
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
        cacheManager.request("/refund/list.do", listParams(position, pageNos[position]),
                new SelfRefundListRefreshCallback(this),
                new SelfRefundListResultCallback(this, listViews.get(position), position),
                new SelfRefundListErrorCallback(this, listViews.get(position)));
    }

    /** 某页第一页的结果：新的适配器，或无数据、错误视图 */
    void handleRefundList(int position, String response) {
        XListView listView = listViews.get(position);
        errorLayouts.get(position).setVisibility(View.GONE);
        reloadLayouts.get(position).setVisibility(View.GONE);
        emptyLayouts.get(position).setVisibility(View.GONE);
        SelfRefundListDto dto = JsonParser.parse(response, SelfRefundListDto.class);
        if (dto == null) {
            errorLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        if (dto.getRtnCode() != 0) {
            ((TextView) reloadLayouts.get(position).findViewById(R.id.error_content)).setText(dto.getRtnMsg());
            reloadLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        List<SelfRefund> refunds = dto.getRefundList() == null ? new ArrayList<SelfRefund>() : dto.getRefundList();
        SelfRefundListAdapter adapter = new SelfRefundListAdapter(this, position, refunds);
        adapters.put(position, adapter);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        pageNos[position] = 2;
        listView.setPullLoadEnable(refunds.size() >= PAGE_SIZE);
        if (refunds.isEmpty()) {
            emptyLayouts.get(position).setVisibility(View.VISIBLE);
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
            activity.pageNos[position]++;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, SelfRefund refund, int position) {
            holder.setText(R.id.self_refund_order_id,
                    activity.getString(R.string.order_detail_id) + StringUtils.decodeBase64(refund.getOrderId()));
            holder.setText(R.id.self_refund_goods_name, refund.getGoodsNm() + " x" + refund.getOrderQty());
            holder.setText(R.id.self_refund_amount, CommonUtils.formatCurrency(refund.getSalePrc()) + "  "
                    + refund.getRtnDate());
            holder.setText(R.id.self_refund_status, refund.getRtnStatusNm() + "  " + refund.getRepayStatusNm());
            holder.getConvertView().setOnClickListener(new SelfRefundRefundListener(this, refund));
            holder.getView(R.id.self_refund_order_btn).setOnClickListener(new SelfRefundOrderListener(this, refund));
            holder.getView(R.id.self_refund_detail_btn).setOnClickListener(new SelfRefundContactListener(this, refund));
        }
    }
}
