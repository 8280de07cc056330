package com.eldero.mall.ui.after_sales;

import android.content.Intent;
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
 * 商城订单的退款 / 退货（/refund/shopList.do）：两页按申请时间，每页 20 条分页加载。按售后单的状态可取消、
 * 寄回商品、申请纠纷、查看物流或纠纷；点开为售后详情。
 */
public class ShopRefundListActivity extends BaseActivity {

    static final int PAGE_SIZE = 20;

    RadioButton tagNear;
    RadioButton tagBefore;
    RadioGroup tagGroup;
    ViewPager pager;

    int currentTab;
    SparseArray<ShopRefundListAdapter> adapters = new SparseArray<ShopRefundListAdapter>();
    int[] pageNos = {1, 1};
    List<XListView> listViews = new ArrayList<XListView>();
    List<LinearLayout> reloadLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> errorLayouts = new ArrayList<LinearLayout>();
    List<LinearLayout> noOrderLayouts = new ArrayList<LinearLayout>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sales_list_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.shop_refund_list));
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < 2; i++) {
            View page = inflater.inflate(R.layout.after_sales_list_page, pager, false);
            XListView listView = (XListView) page.findViewById(R.id.after_sales_page_list);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(new ShopRefundPageLoadListener(this, i));
            listViews.add(listView);
            reloadLayouts.add((LinearLayout) page.findViewById(R.id.loading_failure_layout));
            errorLayouts.add((LinearLayout) page.findViewById(R.id.wander_off_layout));
            noOrderLayouts.add((LinearLayout) page.findViewById(R.id.no_data_layout));
            ((TextView) page.findViewById(R.id.no_data_content)).setText(R.string.refund_list_empty);
            page.findViewById(R.id.back_btn).setOnClickListener(
                    i == 0 ? new ShopRefundBackListener(this) : new ShopRefundCloseListener(this));
            pages.add(page);
        }
        pager.setAdapter(new ViewListPagerAdapter(pages));
        pager.setOnPageChangeListener(new ShopRefundPageListener(this));
        tagGroup.setOnCheckedChangeListener(new ShopRefundTabListener(this));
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
    void refreshList(int position) {
        cacheManager.request("/refund/shopList.do", listParams(position, 1), new ShopRefundEmptyCallback(this),
                new ShopRefundRefreshResultCallback(this, listViews.get(position), position),
                new ShopRefundRetryErrorCallback(this, listViews.get(position), position));
    }

    void loadMore(int position) {
        cacheManager.request("/refund/shopList.do", listParams(position, pageNos[position]),
                new ShopRefundEmptyCallback2(this),
                new ShopRefundLoadCallback(this, listViews.get(position), position),
                new ShopRefundLoadErrorCallback(this, listViews.get(position)));
    }

    void handleRefreshResult(int position, String result) {
        XListView listView = listViews.get(position);
        reloadLayouts.get(position).setVisibility(View.GONE);
        errorLayouts.get(position).setVisibility(View.GONE);
        noOrderLayouts.get(position).setVisibility(View.GONE);
        UnionRefundListDto dto = JsonParser.parse(result, UnionRefundListDto.class);
        if (dto == null) {
            reloadLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        if (dto.getRtnCode() != 0) {
            ((TextView) errorLayouts.get(position).findViewById(R.id.error_content)).setText(dto.getRtnMsg());
            errorLayouts.get(position).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        List<UnionRefund> refunds = dto.getRefundList() == null ? new ArrayList<UnionRefund>() : dto.getRefundList();
        ShopRefundListAdapter adapter = new ShopRefundListAdapter(this, position, refunds);
        adapters.put(position, adapter);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        pageNos[position] = 2;
        listView.setPullLoadEnable(refunds.size() >= PAGE_SIZE);
        if (refunds.isEmpty()) {
            noOrderLayouts.get(position).setVisibility(View.VISIBLE);
        }
    }

    /** 取消退货 / 退款（/refund/cancel.do），成功后刷新当前页 */
    static void cancelReturn(ShopRefundListActivity activity, int rtnId, int rtnType) {
        activity.params = new HashMap<String, Object>();
        activity.params.put("custId", SessionManager.getInstance().getCustId(activity.context));
        activity.params.put("rtnId", rtnId);
        activity.params.put("rtnType", rtnType);
        activity.cacheManager.request("/refund/cancel.do", activity.params, new ShopRefundRefreshCallback(activity),
                new ShopRefundCancelCallback(activity), new ShopRefundErrorCallback(activity));
    }

    void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refreshList(currentTab);
        }
    }

    /** 售后单：店铺、状态、商品；buttonType 1 寄回商品，2 申请纠纷，3 查看物流，4 查看纠纷 */
    static class ShopRefundListAdapter extends BaseListAdapter<UnionRefund> {
        final ShopRefundListActivity activity;
        final int position;

        ShopRefundListAdapter(ShopRefundListActivity activity, int position, List<UnionRefund> refunds) {
            super(activity, refunds, R.layout.union_refund_item);
            this.activity = activity;
            this.position = position;
        }

        void addItems(List<UnionRefund> more) {
            data.addAll(more);
            activity.pageNos[position]++;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, UnionRefund refund, int position) {
            bindRefund(activity, holder, refund);
            holder.getConvertView().setOnClickListener(new RefundGiftClickListener(this, refund));
            View cancel = holder.getView(R.id.union_refund_cancel_btn);
            cancel.setVisibility(refund.getIsCanCancel() == 1 ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(new CancelReturnDialogClickListener(this, refund));
            TextView action = holder.getView(R.id.union_refund_action_btn);
            action.setVisibility(View.VISIBLE);
            switch (refund.getButtonType()) {
                case 1:
                    action.setText(R.string.send_goods_back);
                    action.setOnClickListener(new RefundDetailClickListener(this, refund));
                    break;
                case 2:
                    action.setText(R.string.apply_dispute);
                    action.setOnClickListener(new RefundReturnActionListener(this, refund));
                    break;
                case 3:
                    action.setText(R.string.order_look_logistics);
                    action.setOnClickListener(new RefundLogisticsClickListener(this, refund));
                    break;
                case 4:
                    action.setText(R.string.look_dispute);
                    action.setOnClickListener(new DisputeDetailClickListener2(this, refund));
                    break;
                default:
                    action.setVisibility(View.GONE);
            }
        }
    }

    /** 店铺、状态与商品行 */
    static void bindRefund(BaseActivity activity, ViewHolder holder, UnionRefund refund) {
        holder.setText(R.id.union_refund_shop, refund.getShopNm());
        holder.setText(R.id.union_refund_status, refund.getRtnStatusNm());
        CancelOrderActivity.fillGoodsRow(activity, holder.getView(R.id.union_refund_goods), refund.getImgUrl(),
                refund.getGoodsNm(), refund.getAttrVals(), refund.getSalePrc(), refund.getQty());
        holder.setVisibility(R.id.item_gift, refund.getIsGift() == 1 ? View.VISIBLE : View.GONE);
    }
}
